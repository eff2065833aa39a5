// Stand-in for Forge's RenderGameOverlayEvent: posted before (Pre) and after (Post) each HUD part.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    public enum ElementType {
        ALL
    }

    public final ScaledResolution resolution;
    public final ElementType type;

    /**
     * Drops partialTicks, which Forge's event keeps.
     */
    public RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution) {
        this.resolution = resolution;
        this.type = null;
    }

    private RenderGameOverlayEvent(RenderGameOverlayEvent parent, ElementType type) {
        this.resolution = parent.resolution;
        this.type = type;
    }

    /**
     * Not cancelable, unlike Forge's Pre.
     */
    public static class Pre extends RenderGameOverlayEvent {
        public Pre(RenderGameOverlayEvent parent, ElementType type) {
            super(parent, type);
        }
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(RenderGameOverlayEvent parent, ElementType type) {
            super(parent, type);
        }
    }
}
