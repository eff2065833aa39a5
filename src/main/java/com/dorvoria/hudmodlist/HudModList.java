/*
 * Forge mod entry point that loads the JSON config, hands each lifecycle phase to the
 * side-specific proxy, and has ModListManager sync its entries in preInit and be marked dirty in
 * postInit. The static config field starts as a default instance, so code reading it before
 * preInit sees a non-null object; preInit then replaces it with whatever ModListConfig.load
 * returns for hudmodlist.json in the mod configuration directory. configFile is set only in
 * preInit, so saveConfig depends on preInit having run first.
 */
package com.dorvoria.hudmodlist;

import com.dorvoria.hudmodlist.config.ModListConfig;
import com.dorvoria.hudmodlist.core.ModListManager;

import java.io.File;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(modid = HudModList.MODID, name = HudModList.NAME, version = HudModList.VERSION,
     acceptedMinecraftVersions = "[1.8.9]",
     guiFactory = "com.dorvoria.hudmodlist.client.gui.GuiFactory")
public class HudModList {

    public static final String MODID = "hudmodlist";
    public static final String NAME = "HUD Mod List";
    public static final String VERSION = "1.0.0";

    /**
     * Forge fills this static field from the two class names: a ClientProxy on the client, a
     * CommonProxy on a dedicated server.
     */
    @SidedProxy(clientSide = "com.dorvoria.hudmodlist.client.ClientProxy",
                serverSide = "com.dorvoria.hudmodlist.CommonProxy")
    public static CommonProxy proxy;

    /** Replaced on preInit. */
    public static ModListConfig config = new ModListConfig();

    private static final Logger LOGGER = LogManager.getLogger(MODID);
    private static File configFile;

    public static Logger log() { return LOGGER; }

    public static File getConfigFile() { return configFile; }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // 配置：从配置目录读取 hudmodlist.json
        configFile = new File(event.getModConfigurationDirectory(), "hudmodlist.json");
        config = ModListConfig.load(configFile);
        LOGGER.info("配置已载入: " + configFile.getAbsolutePath());

        proxy.preInit(event);

        // 同步 Loader 模组注册表
        int added = ModListManager.get().syncWithLoader();
        if (added > 0) {
            LOGGER.info("新增了 " + added + " 个模组条目");
        }
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        // 晚注册模组刷新
        ModListManager.get().markDirty();
        proxy.postInit(event);
    }

    /** 写回配置文件 */
    public static void saveConfig() {
        config.save(configFile);
    }
}
