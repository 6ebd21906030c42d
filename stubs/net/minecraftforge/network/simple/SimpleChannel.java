// Stands in for the loader's SimpleChannel: a message sent to the server is carried on this machine.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final Map<Class<?>, Consumer<Object>> trips = new HashMap<>();
    public ServerPlayer connectedPlayer;

    /**
     * The index is ignored; messages are found by class.
     */
    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        trips.put(type, message -> {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            encoder.accept(type.cast(message), buf);
            // The handler runs at once, with connectedPlayer as sender.
            NetworkEvent.Context context = new NetworkEvent.Context(connectedPlayer);
            handler.accept(decoder.apply(buf), () -> context);
        });
    }

    public void sendToServer(Object message) { trips.get(message.getClass()).accept(message); }
}
