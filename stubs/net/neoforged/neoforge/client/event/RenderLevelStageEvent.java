// Stand-in for NeoForge's RenderLevelStageEvent: after the level is drawn.
package net.neoforged.neoforge.client.event;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.neoforged.bus.api.Event;
public abstract class RenderLevelStageEvent extends Event {
    public static class AfterLevel extends RenderLevelStageEvent {
        private final PoseStack poseStack;
        private final Camera camera;
        public AfterLevel(PoseStack poseStack, Camera camera) { this.poseStack = poseStack; this.camera = camera; }
        public PoseStack getPoseStack() { return poseStack; }
        public Camera getCamera() { return camera; }
    }
}
