// Stands in for the loader's SimpleChannel: a message sent to the server is carried on this machine.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<MSG>(BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Message<?>> messages = new HashMap<>();
    public ServerPlayer connectedPlayer;

    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <MSG> void sendToServer(MSG message) {
        Message<MSG> codec = (Message<MSG>) messages.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encoder().accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(connectedPlayer);
        codec.handler().accept(codec.decoder().apply(buf), () -> context);
    }
}
