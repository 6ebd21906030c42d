// Plays the host's part: loads the mod as the loader does and posts the game's events to it.
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.elrora.ts.ClientEvents;
import com.elrora.ts.TrueSpyglassMod;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class Example {
    private static final List<Method> handlers = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (Class<?> c : List.of(TrueSpyglassMod.class, ClientEvents.class)) {
            // A @Mod class is built through its public no-argument constructor, as the loader
            // would, before handlers are gathered.
            if (c.isAnnotationPresent(Mod.class)) c.getConstructor().newInstance();
            if (!c.isAnnotationPresent(Mod.EventBusSubscriber.class)) continue;
            // getMethods yields public methods only, and post invokes them with a null target, so
            // each handler must be public and static.
            for (Method m : c.getMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class)) handlers.add(m);
            }
        }

        Minecraft mc = Minecraft.m_91087_();
        var sensitivity = mc.f_91066_.m_231964_();
        // The client and server players each hold their own spyglass stack, so the step stored on
        // each side is read separately.
        LocalPlayer player = new LocalPlayer();
        player.scoping = true;
        player.useItem = new ItemStack(Items.f_151059_);
        mc.f_91074_ = player;
        ServerPlayer server = new ServerPlayer();
        server.useItem = new ItemStack(Items.f_151059_);
        // Packets sent on NETWORK are handled at once on this machine, with this player as sender.
        TrueSpyglassMod.NETWORK.connectedPlayer = server;

        for (String arg : args) {
            var scroll = new InputEvent.MouseScrollingEvent(Double.parseDouble(arg));
            post(scroll);
            ViewportEvent.ComputeFov fov = null;
            // Sixty frames, each starting from 70, give the eased FOV time to settle; only the
            // last event is kept for printing.
            for (int frame = 0; frame < 60; frame++) post(fov = new ViewportEvent.ComputeFov(70));
            System.out.printf("delta %s canceled %b client %d server %d fov %.3f sensitivity %.4f%n", arg, scroll.isCanceled(),
                    step(player.useItem), step(server.useItem), fov.getFOV(), sensitivity.m_231551_());
        }

        post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.CROSSHAIR.type(), new GuiGraphics(), new Window(320, 240)));
        // Scoping stops, then a frame and an END tick run; the test shows sensitivity is restored
        // at that tick.
        player.scoping = false;
        post(new ViewportEvent.ComputeFov(70));
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        System.out.printf("stopped scoping: sensitivity %.4f%n", sensitivity.m_231551_());
    }

    private static void post(Object event) throws Exception {
        for (Method m : handlers) {
            if (m.getParameterTypes()[0].isInstance(event)) m.invoke(null, event);
        }
    }

    private static int step(ItemStack s) {
        // A missing tag and a tag without the key both read 0 here.
        return s.m_41782_() ? s.m_41783_().m_128451_(TrueSpyglassMod.ZOOM_TAG) : 0;
    }
}
