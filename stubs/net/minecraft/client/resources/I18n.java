// Stand-in for the game's I18n: reads assets/<modid>/lang/en_US.lang of each loaded mod from the
// classpath; a key it lacks comes back as itself.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

public class I18n {
    private static final Map<String, Map<String, String>> DOMAINS = new HashMap<String, Map<String, String>>();

    public static String func_135052_a(String key, Object... args) {
        // Only the en_US file is read, whatever language the game's settings choose.
        for (ModContainer mod : Loader.instance().getModList()) {
            String text = domain(mod.getModId().toLowerCase(Locale.ROOT)).get(key);
            if (text == null) continue;
            try {
                return String.format(text, args);
            } catch (IllegalFormatException e) {
                return "Format error: " + text;
            }
        }
        return key;
    }

    private static Map<String, String> domain(String domain) {
        Map<String, String> lang = DOMAINS.get(domain);
        if (lang != null) return lang;
        lang = new HashMap<String, String>();
        InputStream in = I18n.class.getResourceAsStream("/assets/" + domain + "/lang/en_US.lang");
        if (in != null) {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    int eq = line.indexOf('=');
                    if (!line.startsWith("#") && eq > 0) lang.put(line.substring(0, eq), line.substring(eq + 1));
                }
            } catch (IOException ignored) {
                // an unreadable file gives no translations, as in the game
            }
        }
        DOMAINS.put(domain, lang);
        return lang;
    }
}
