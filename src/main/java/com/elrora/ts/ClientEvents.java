/*
 * Implements stepped zoom on the client using three static fields that hold shared state, with -1
 * meaning unset. Scrolling changes an integer step between MIN_ZOOM_STEP and MAX_ZOOM_STEP, writes
 * it to the stack tag and sends it to the server in a ZoomSyncPacket. Each FOV computation eases
 * smoothedZoom a quarter of the way toward targetZoom, scales the FOV by 0.85 to the power of that
 * value, and scales sensitivity from a saved original. The crosshair overlay draws a scale with a
 * marker. State resets when the m_150108_ check fails, either in the FOV handler or at the end of
 * a client tick.
 */
package com.elrora.ts;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side handler for stepped spyglass zoom.
 * - While scoping, the mouse wheel changes the zoom step, which is stored on the item and synced to the server.
 * - The FOV eases towards the selected step and mouse sensitivity is scaled down while zoomed.
 * - A scale next to the crosshair shows the current zoom.
 */
@Mod.EventBusSubscriber(modid = TrueSpyglassMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEvents {

    /**
     * Last step chosen by scrolling, or -1 until it is seeded from the stack tag. It only ever
     * holds whole numbers, and it is a double so it can be compared directly with smoothedZoom.
     */
    private static double targetZoom = -1.0;
    /**
     * Eased value that drives the FOV and the marker position. A value of -1 means zoom is not
     * being tracked.
     */
    private static double smoothedZoom = -1.0;
    /**
     * Sensitivity captured before any scaling. A value of -1 means nothing is saved, so it is
     * captured once per zoom session and a scaled value is never saved as the original.
     */
    private static double originalSensitivity = -1.0;

    // ============ INPUT ============

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ != null) return; // a screen is open
        LocalPlayer player = mc.f_91074_;
        if (player == null || !player.m_150108_()) return;

        ItemStack stack = getActiveSpyglass(player);
        if (stack.m_41619_()) return;

        double delta = event.getScrollDelta();
        if (delta == 0) return;

        // Seeds the step if a scroll arrives before the FOV handler has run.
        if (targetZoom < 0) targetZoom = getZoomStep(stack);

        // Each event moves exactly one step, whatever the size of delta. For example, scrolling up
        // at 12 gives 13, which is clamped back to 12.
        int current = (int) Math.round(targetZoom);
        int next = delta > 0 ? current + 1 : current - 1;
        next = Math.max(TrueSpyglassMod.MIN_ZOOM_STEP, Math.min(TrueSpyglassMod.MAX_ZOOM_STEP, next));
        targetZoom = next;

        // At a bound where the tag already matches, there is nothing to write or send, but the
        // scroll is still consumed.
        if (next == current && next == getZoomStep(stack)) {
            event.setCanceled(true);
            return;
        }

        // Step 0 is stored by removing the tag, which matches getZoomStep's default of 0.
        if (next == 0) {
            stack.m_41749_(TrueSpyglassMod.ZOOM_TAG);
        } else {
            stack.m_41784_().m_128405_(TrueSpyglassMod.ZOOM_TAG, next);
        }

        TrueSpyglassMod.NETWORK.sendToServer(new ZoomSyncPacket(next));
        // Pitch rises 0.03 per step, from 0.9 at step 0 to 1.26 at step 12.
        player.m_5496_(SoundEvents.f_144231_, 0.2F, 0.9F + next * 0.03F);

        event.setCanceled(true);
    }

    // ============ FOV ============

    @SubscribeEvent
    public static void onComputeFov(ViewportEvent.ComputeFov event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || !player.m_150108_()) {
            resetSettings(mc);
            smoothedZoom = -1;
            targetZoom = -1;
            return;
        }

        // Uses the previous frame's smoothedZoom and always starts from the saved original, so
        // repeated frames do not compound. The factor is 1/(1+0.8z): 1 at z=0, 0.2 at z=5, about
        // 0.094 at z=12.
        if (smoothedZoom >= 0) {
            if (originalSensitivity < 0) {
                originalSensitivity = mc.f_91066_.m_231964_().m_231551_();
            }
            double sensReductionFactor = 1.0 / (1.0 + smoothedZoom * 0.8);
            mc.f_91066_.m_231964_().m_231514_(originalSensitivity * sensReductionFactor);
        }

        ItemStack stack = getActiveSpyglass(player);
        if (stack.m_41619_()) return;

        int step = getZoomStep(stack);
        // On the first frame, both values snap to the stored step, so zoom does not ease up from
        // 0.
        if (smoothedZoom < 0) { smoothedZoom = step; targetZoom = step; }

        // Closes 25% of the gap on each call. Easing from 0 toward 4 gives 1, 1.75, then 2.3125.
        smoothedZoom += (targetZoom - smoothedZoom) * 0.25;
        // Snaps once close enough, because the easing alone would only approach the target and
        // never reach it.
        if (Math.abs(smoothedZoom - targetZoom) < 0.001) smoothedZoom = targetZoom;

        // At z=12 the multiplier is about 0.142, so an FOV of 70 becomes about 10.
        double zoomMultiplier = Math.pow(0.85, smoothedZoom);
        event.setFOV(event.getFOV() * zoomMultiplier);
    }

    // ============ HUD ============

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        // Draws once, after the crosshair overlay only.
        if (event.getOverlay() != VanillaGuiOverlay.CROSSHAIR.type()) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || !player.m_150108_()) return;

        ItemStack stack = getActiveSpyglass(player);
        if (stack.m_41619_()) return;

        renderZoomIndicator(event.getGuiGraphics(), event.getWindow().m_85445_(), event.getWindow().m_85446_());
    }

    /**
     * Draws a 100-pixel scale centred vertically, 30 pixels from the right edge, with step 0 at
     * the bottom and MAX_ZOOM_STEP at the top. The scale has 13 ticks, and every third one is
     * longer. The 12-by-2 marker follows smoothedZoom, so it slides between ticks while easing.
     */
    private static void renderZoomIndicator(GuiGraphics g, int w, int h) {
        int x = w - 30;
        int cy = h / 2;
        int height = 100;
        int halfHeight = height / 2;

        for (int i = 0; i <= TrueSpyglassMod.MAX_ZOOM_STEP; i++) {
            float pct = i / (float) TrueSpyglassMod.MAX_ZOOM_STEP;
            int ly = cy + halfHeight - (int)(pct * height);
            int len = (i % 3 == 0) ? 8 : 4;
            // Half-transparent white in ARGB.
            g.m_280509_(x - len, ly, x, ly + 1, 0x80FFFFFF);
        }

        if (smoothedZoom >= 0) {
            float pct = (float)smoothedZoom / TrueSpyglassMod.MAX_ZOOM_STEP;
            int ly = cy + halfHeight - (int)(pct * height);
            g.m_280509_(x - 12, ly - 1, x, ly + 1, 0xFFFFFFFF);
        }
    }

    // ============ TICK ============

    private static void resetSettings(Minecraft mc) {
        // Restores the sensitivity only if it was captured, then clears the saved value so the
        // next zoom captures a fresh one.
        if (originalSensitivity >= 0) {
            mc.f_91066_.m_231964_().m_231514_(originalSensitivity);
            originalSensitivity = -1;
        }
    }

    /**
     * Also restores sensitivity at the end of each tick, so restoring does not depend on FOV
     * events alone.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer p = mc.f_91074_;
        if (p == null || !p.m_150108_()) resetSettings(mc);
    }

    // ============ HELPERS ============

    private static ItemStack getActiveSpyglass(LocalPlayer p) {
        // Returns the empty stack unless the item matches Items.f_151059_, so callers only need to
        // check for emptiness.
        ItemStack s = p.m_21211_();
        return s.m_150930_(Items.f_151059_) ? s : ItemStack.f_41583_;
    }

    private static int getZoomStep(ItemStack s) {
        // A missing tag means step 0. Stored values are clamped so they cannot move the FOV or
        // marker past the scale.
        if (!s.m_41782_() || !s.m_41783_().m_128441_(TrueSpyglassMod.ZOOM_TAG)) return 0;
        return Math.max(TrueSpyglassMod.MIN_ZOOM_STEP, Math.min(TrueSpyglassMod.MAX_ZOOM_STEP, s.m_41783_().m_128451_(TrueSpyglassMod.ZOOM_TAG)));
    }
}
