// The host example's Minecraft part: a server level with a floor and one player, and the client level
// that holds a copy of each server entity, synced after every server tick.
package host;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.NetworkRegistry;

/**
 * Lays a 49-by-49 grass floor at y 63 in a server level and a client level and adds one player to
 * each with the same id; each tick runs the server, mirrors every server entity into a client copy
 * keyed by id, then runs the client.
 */
public class World {
    public static final int FLOOR_Y = 63;
    public static final int FLOOR_RADIUS = 24;

    public final ServerLevel level = new ServerLevel(new MinecraftServer());
    public final Player player;
    public final Minecraft mc = Minecraft.m_91087_();
    public final ClientLevel clientLevel = new ClientLevel();
    private final Map<Integer, Entity> copies = new HashMap<>();

    public World() {
        for (int x = -FLOOR_RADIUS; x <= FLOOR_RADIUS; x++) {
            for (int z = -FLOOR_RADIUS; z <= FLOOR_RADIUS; z++) {
                level.m_7731_(new BlockPos(x, FLOOR_Y, z), Blocks.GRASS_BLOCK.m_49966_(), 3);
                clientLevel.m_7731_(new BlockPos(x, FLOOR_Y, z), Blocks.GRASS_BLOCK.m_49966_(), 3);
            }
        }
        setBiome(new ResourceLocation("minecraft:plains"));
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev");
        player = new Player(level, profile);
        player.m_6034_(0.5, FLOOR_Y + 1, 0.5);
        level.m_7967_(player);
        LocalPlayer local = new LocalPlayer(clientLevel, profile);
        local.setId(player.m_19879_());
        clientLevel.addCopy(local);
        copies.put(player.m_19879_(), local);
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = local;
        sync();
    }

    public void setBiome(ResourceLocation biome) {
        level.setBiome(biome);
        clientLevel.setBiome(biome);
    }

    public void setDayTime(long time) {
        level.setDayTime(time);
        clientLevel.setDayTime(time);
    }

    /** One game tick: what the client sent, the server level, then what the client is sent, then the client level. */
    public void tick() {
        NetworkRegistry.deliverToServer(player);
        level.tickTime();
        NaturalSpawner.tick(level);
        level.tickEntities();
        sync();
        for (ServerLevel.EntityEvent event : level.takeEntityEvents()) {
            Entity copy = copies.get(event.entity().m_19879_());
            if (copy != null) {
                copy.m_7822_(event.event());
            }
        }
        NetworkRegistry.deliverToClients();
        clientLevel.tickTime();
        clientLevel.tickEntities();
        mc.tickClient();
    }

    /** Makes the client level hold a copy of each server entity, with the server's state. */
    public void sync() {
        copies.entrySet().removeIf(e -> {
            if (level.m_6815_(e.getKey()) == null) {
                e.getValue().m_146870_();
                return true;
            }
            return false;
        });
        List<Entity> all = List.copyOf(level.allEntities());
        for (Entity entity : all) {
            Entity copy = copies.computeIfAbsent(entity.m_19879_(), id -> {
                Entity made = entity.m_6095_().m_20615_(clientLevel);
                made.setId(id);
                made.setUUID(entity.m_20148_());
                made.syncFrom(entity);
                clientLevel.addCopy(made);
                return made;
            });
            copy.syncFrom(entity);
        }
        // Riding is matched in a second pass so that every copy exists before a passenger is
        // attached to its vehicle's copy.
        for (Entity entity : all) {
            Entity copy = copies.get(entity.m_19879_());
            Entity vehicle = entity.m_20202_() == null ? null : copies.get(entity.m_20202_().m_19879_());
            if (copy.m_20202_() != vehicle) {
                if (vehicle == null) {
                    copy.m_8127_();
                } else {
                    copy.m_20329_(vehicle);
                }
            }
        }
    }

    public Entity copyOf(Entity entity) {
        return copies.get(entity.m_19879_());
    }
}
