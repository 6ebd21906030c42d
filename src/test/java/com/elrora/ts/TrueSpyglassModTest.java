/*
 * Tests the mod's zoom by calling ClientEvents' handlers directly and by sending on the mod's
 * NETWORK, which hands each packet straight to the server player. The Minecraft singleton, NETWORK
 * and any state ClientEvents keeps are shared by all tests, so setUp resets them before each test.
 * A step reads as -1 when its key is absent, which is how removal is checked.
 */
package com.elrora.ts;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TrueSpyglassModTest {
    static final Minecraft mc = Minecraft.m_91087_();
    final List<Float> pitches = new ArrayList<>();
    /**
     * Records the pitch of each sound the mod plays; setUp does not clear the list.
     */
    final LocalPlayer player = new LocalPlayer() {
        @Override
        public void m_5496_(SoundEvent sound, float volume, float pitch) { pitches.add(pitch); }
    };
    final ServerPlayer server = new ServerPlayer();

    static {
        // Built once, as the loader would, before any test sends on NETWORK.
        new TrueSpyglassMod();
    }

    @BeforeEach
    void setUp() {
        mc.f_91080_ = null;
        mc.f_91074_ = player;
        player.scoping = false;
        // A frame rendered while not scoping comes before scoping resumes, so each test's first
        // scoped frame starts from the stored step.
        frame();
        player.scoping = true;
        player.useItem = new ItemStack(Items.f_151059_);
        server.useItem = new ItemStack(Items.f_151059_);
        TrueSpyglassMod.NETWORK.connectedPlayer = server;
    }

    static boolean scroll(double delta) {
        InputEvent.MouseScrollingEvent event = new InputEvent.MouseScrollingEvent(delta);
        ClientEvents.onMouseScroll(event);
        return event.isCanceled();
    }

    static double frame() {
        ViewportEvent.ComputeFov event = new ViewportEvent.ComputeFov(70);
        ClientEvents.onComputeFov(event);
        return event.getFOV();
    }

    static void tick(TickEvent.Phase phase) { ClientEvents.onClientTick(new TickEvent.ClientTickEvent(phase)); }

    static double sensitivity() { return mc.f_91066_.m_231964_().m_231551_(); }

    static void send(int step) { TrueSpyglassMod.NETWORK.sendToServer(new ZoomSyncPacket(step)); }

    static void store(ItemStack s, int step) { s.m_41784_().m_128405_(TrueSpyglassMod.ZOOM_TAG, step); }

    static int step(ItemStack s) {
        // -1 marks a missing tag or key, which a stored 0 would hide.
        return s.m_41782_() && s.m_41783_().m_128441_(TrueSpyglassMod.ZOOM_TAG) ? s.m_41783_().m_128451_(TrueSpyglassMod.ZOOM_TAG) : -1;
    }

    List<Integer> steps() { return List.of(step(player.useItem), step(server.useItem)); }

    @Test
    void wheelStepsZoomAndSyncsIt() {
        scroll(1);
        // The second click is canceled, both stacks go from 0 to 2, and pitches.get(1) holds that
        // click's pitch.
        assertTrue(scroll(1));
        assertEquals(List.of(2, 2), steps());
        assertEquals(0.96, pitches.get(1), 1e-6);
    }

    @Test
    void fovJumpsToStoredStepThenEases() {
        store(player.useItem, 4);
        // The first frame is 70 × 0.85^4 ≈ 36.54; after the scroll to 5 it is 70 × 0.85^4.25 ≈
        // 35.09, a quarter step; after 60 more frames it is 70 × 0.85^5 ≈ 31.06.
        assertEquals(70 * Math.pow(0.85, 4), frame(), 1e-9);
        scroll(1);
        assertEquals(70 * Math.pow(0.85, 4.25), frame(), 1e-9);
        for (int i = 0; i < 60; i++) frame();
        assertEquals(70 * Math.pow(0.85, 5), frame(), 1e-9);
    }

    @Test
    void sensitivityScaledWhileZoomedThenRestored() {
        store(player.useItem, 5);
        // Frames alone leave sensitivity at 0.5; it changes only at an END tick, and a START tick
        // does not restore it.
        frame();
        assertEquals(0.5, sensitivity());
        frame();
        frame();
        tick(TickEvent.Phase.END);
        assertEquals(0.1, sensitivity(), 1e-9);
        player.scoping = false;
        tick(TickEvent.Phase.START);
        assertEquals(0.1, sensitivity(), 1e-9);
        tick(TickEvent.Phase.END);
        assertEquals(0.5, sensitivity());
        player.scoping = true;
        frame();
        player.scoping = false;
        frame();
        // With no tick between the scoped and unscoped frames, sensitivity never changes.
        assertEquals(0.5, sensitivity());
    }

    @Test
    void crosshairOverlayAloneDrawsTheScale() {
        List<String> fills = new ArrayList<>();
        GuiGraphics g = new GuiGraphics() {
            @Override
            public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(x1 + " " + y1); }
        };
        Window window = new Window(320, 240);
        store(player.useItem, 6);
        frame();
        ClientEvents.onRenderGui(new RenderGuiOverlayEvent.Post(new Object(), g, window));
        // Any overlay but the crosshair draws nothing; each fill is recorded by its top-left
        // corner.
        assertTrue(fills.isEmpty());
        ClientEvents.onRenderGui(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.CROSSHAIR.type(), g, window));
        assertEquals(14, fills.size());
        assertEquals(5, fills.stream().filter(f -> f.startsWith("282")).count());
        assertEquals("278 119", fills.get(13));
    }

    @Test
    void stepZeroRemovesTheTagAndLimitsSendNothing() {
        store(player.useItem, 1);
        store(server.useItem, 1);
        // Going from 1 to 0 removes the key on both stacks; at 0 or 12 the scroll is still
        // canceled but sends nothing and plays no sound.
        scroll(-1);
        assertEquals(List.of(-1, -1), steps());
        store(server.useItem, 3);
        assertTrue(scroll(-1));
        assertEquals(3, step(server.useItem));
        setUp();
        store(player.useItem, 12);
        assertTrue(scroll(1));
        assertEquals(List.of(12, -1), steps());
        assertEquals(1, pitches.size());
    }

    @Test
    void scrollLeftAloneUnlessScopingWithSpyglass() {
        ItemStack spyglass = player.useItem;
        // In each case the scroll is not canceled and no step is stored: f_91080_ set, zero delta,
        // not scoping, or an item other than the spyglass.
        mc.f_91080_ = new Object();
        assertFalse(scroll(1));
        mc.f_91080_ = null;
        assertFalse(scroll(0));
        player.scoping = false;
        assertFalse(scroll(1));
        player.scoping = true;
        player.useItem = new ItemStack(new Item());
        assertFalse(scroll(1));
        player.useItem = spyglass;
        assertEquals(List.of(-1, -1), steps());
    }

    @Test
    void serverClampsStepAndIgnoresOtherSenders() {
        send(40);
        // 40 is clamped to 12, a negative step removes the key, a non-spyglass stack gets nothing,
        // and a null sender must not throw.
        assertEquals(12, step(server.useItem));
        send(-5);
        assertEquals(-1, step(server.useItem));
        server.useItem = new ItemStack(new Item());
        send(5);
        assertEquals(-1, step(server.useItem));
        TrueSpyglassMod.NETWORK.connectedPlayer = null;
        send(5);
    }
}
