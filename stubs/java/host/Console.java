// The host example's console: each command does what the game's own command or the player's input does.
package host;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;

public class Console {
    public static String execute(World world, String line) {
        String[] a = line.trim().split("\\s+");
        Player player = world.player;
        try {
            switch (a[0]) {
                case "summon": {
                    EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1]));
                    Entity entity = type.m_20615_(world.level);
                    entity.m_6034_(num(a[2]), num(a[3]), num(a[4]));
                    if (entity instanceof Mob mob) {
                        mob.m_6518_(world.level, new DifficultyInstance(), MobSpawnType.COMMAND, null, null);
                    }
                    world.level.m_7967_(entity);
                    world.sync();
                    return "Summoned " + a[1] + " #" + entity.m_19879_();
                }
                case "give": {
                    ItemStack stack = stack(a);
                    // Unlike the game's give command, which adds the stack to the inventory, this
                    // replaces whatever is in the main hand.
                    player.m_21008_(InteractionHand.MAIN_HAND, stack);
                    world.sync();
                    return "Gave " + stack;
                }
                case "drop": { // Q: one of the held items, thrown where the player looks
                    ItemEntity item = new ItemEntity(world.level, player.m_20185_(), player.m_20188_() - 0.3, player.m_20189_(), player.m_21205_().m_41620_(1));
                    float yaw = player.m_146908_() * (float) Math.PI / 180.0F;
                    // The throw follows yaw only, with a fixed upward 0.1, no pitch term and none
                    // of the random spread the game's drop adds.
                    item.m_20334_(-Math.sin(yaw) * 0.3, 0.1, Math.cos(yaw) * 0.3);
                    item.setPickUpDelay(40);
                    world.level.m_7967_(item);
                    return "Dropped " + item.m_32055_() + " #" + item.m_19879_();
                }
                case "use": {
                    if (a.length > 3 && !world.level.m_8055_(pos(a, 1)).m_60795_()) { // on air, a use in the air
                        // No RightClickBlock event is posted before this use on a block, although
                        // Forge posts one when a player uses an item on a block.
                        InteractionResult onBlock = player.m_21205_().m_41720_().useOnBlock(world.level, player, InteractionHand.MAIN_HAND, pos(a, 1));
                        if (onBlock.m_19077_()) {
                            world.sync();
                            return "Used on " + pos(a, 1) + ": " + onBlock + ", holding " + player.m_21205_();
                        }
                    }
                    // Posted on the client (local player), then on the server, as the game does.
                    if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(world.mc.f_91074_, InteractionHand.MAIN_HAND))
                            || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND))) {
                        return "Use canceled";
                    }
                    ItemStack result = player.m_21205_().use(world.level, player, InteractionHand.MAIN_HAND).getObject();
                    player.m_21008_(InteractionHand.MAIN_HAND, result);
                    return "Used: holding " + result + (player.m_6117_() ? " (using)" : "");
                }
                case "release": // letting go of the use key (no item of the mod's acts on being let go)
                    player.stopUsingItem();
                    world.sync();
                    return "Released: holding " + player.m_21205_();
                case "useon":
                    return "Use on " + entity(world, a[1]) + ": " + player.interactOn(entity(world, a[1]), InteractionHand.MAIN_HAND);
                case "attack":
                    player.attack(entity(world, a[1]));
                    return "Attacked " + entity(world, a[1]);
                case "sneak":
                    player.setShiftKeyDown(a[1].equals("on"));
                    return "Sneaking " + a[1];
                case "jump":
                    if (player.m_20202_() instanceof PlayerRideableJumping vehicle) {
                        if (!vehicle.m_7132_()) {
                            return "Vehicle cannot jump";
                        }
                        vehicle.m_7888_(100);
                        vehicle.m_7199_(100);
                        return "Vehicle jump";
                    }
                    player.setJumping(true); // one press: the key is down for one tick
                    world.tick();
                    player.setJumping(false);
                    return "Jump";
                case "move": // the movement keys: forward (and strafe) input
                    player.f_20902_ = (float) num(a[1]);
                    player.f_20900_ = a.length > 2 ? (float) num(a[2]) : 0.0F;
                    return "Moving " + player.f_20902_ + " " + player.f_20900_;
                case "look": // the mouse: turns the view and head (pitch held within -90..90)
                    player.m_146922_((float) num(a[1]));
                    player.m_146926_(a.length > 2 ? (float) Math.max(-90.0, Math.min(90.0, num(a[2]))) : player.m_146909_());
                    player.m_5616_(player.m_146908_());
                    world.sync();
                    return "Looking " + player.m_146908_() + " " + player.m_146909_();
                case "key":
                    if (a[1].equals("escape") && world.mc.screen != null) {
                        world.mc.screen.m_7933_(256, 0, 0);
                        return "Escape: screen " + world.mc.screen;
                    }
                    KeyMapping key = world.mc.f_91066_.key(a[1]);
                    if (key == null) {
                        return "No such key: " + a[1];
                    }
                    key.setDown(true);
                    world.mc.tickClient();
                    key.setDown(false);
                    return "Pressed " + a[1];
                case "tooltip": // hovering over the held stack in the inventory
                    return world.mc.f_91074_.m_21205_().getTooltipLines(world.mc.f_91074_, TooltipFlag.NORMAL).stream().map(Component::getString).collect(Collectors.joining("\n"));
                case "anvil": { // the held item on the left, the ingredient on the right, the result taken
                    ItemStack held = player.m_21205_();
                    ItemStack ingredient = stack(a);
                    if (!held.isDamageableItem() || held.getDamageValue() == 0 || !held.m_41720_().m_6832_(held, ingredient)) {
                        return "Anvil: no result for " + held + " with " + ingredient;
                    }
                    ItemStack result = held.m_41777_();
                    int used = 0;
                    // Each ingredient item takes a quarter of the maximum damage off, as the
                    // game's anvil does, but no experience levels are charged: with maximum 64,
                    // damage 40 and two items, damage goes 40, 24, 8 and used ends at 2.
                    for (; used < ingredient.m_41613_() && result.getDamageValue() > 0; used++) {
                        result.setDamageValue(result.getDamageValue() - result.getMaxDamage() / 4);
                    }
                    player.m_21008_(InteractionHand.MAIN_HAND, result);
                    world.sync();
                    return "Repaired " + result + " with " + used + " " + a[1] + ": damage " + result.getDamageValue() + " of " + result.getMaxDamage();
                }
                case "tab": { // the creative inventory's tab: its title and icon, then its items in order
                    CreativeModeTab tab = RegistryManager.get(Registries.f_279569_).getValue(new ResourceLocation(a[1]));
                    if (tab == null) {
                        return "No such tab: " + a[1];
                    }
                    return "Tab " + tab.title().getString() + ", icon " + tab.icon() + "\n" + tab.displayItems().stream().map(ItemStack::toString).collect(Collectors.joining("\n"));
                }
                case "ride":
                    return "Riding " + entity(world, a[1]) + ": " + player.m_20329_(entity(world, a[1]));
                case "tp":
                    player.m_6034_(num(a[1]), num(a[2]), num(a[3]));
                    return "Teleported to " + player;
                case "biome":
                    world.setBiome(new ResourceLocation(a[1]));
                    return "Biome " + a[1];
                case "time":
                    world.setDayTime(Long.parseLong(a[1]));
                    return "Time " + a[1];
                case "setblock": {
                    BlockState state = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(a[4])).m_49966_();
                    world.level.m_7731_(pos(a, 1), state, 3);
                    // The block is also set directly on the client level, whereas in the game only
                    // the server's flag-3 update reaches clients, by packet.
                    world.clientLevel.m_7731_(pos(a, 1), state, 3);
                    return "Set " + pos(a, 1) + " to " + a[4];
                }
                case "break":
                    return "Broke " + pos(a, 1) + ": " + world.level.m_46953_(pos(a, 1), true, player);
                case "effect":
                    ((LivingEntity) entity(world, a[1])).m_7292_(new MobEffectInstance(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(a[2])), Integer.parseInt(a[3]) * 20));
                    return "Effect " + a[2] + " on " + entity(world, a[1]);
                case "enchant":
                    player.m_21205_().enchant(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(a[1])), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                    return "Enchanted " + player.m_21205_();
                case "click":
                    world.mc.moveMouse(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                    return "Click: " + (world.mc.screen != null && world.mc.screen.m_6375_(num(a[1]), num(a[2]), 0));
                case "tick": {
                    int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                    for (int i = 0; i < n; i++) {
                        world.tick();
                    }
                    return "Ticked " + n;
                }
                case "list": {
                    List<String> lines = new ArrayList<>();
                    for (Entity entity : world.level.allEntities()) {
                        lines.add("#" + entity.m_19879_() + " " + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) + " " + entity
                                + (entity instanceof LivingEntity living ? " health=" + living.m_21223_() + " pose=" + living.m_20089_() : ""));
                    }
                    return String.join("\n", lines);
                }
                case "data":
                    return entity(world, a[1]).m_20240_(new CompoundTag()).toString();
                case "frame":
                    return world.mc.renderFrame(0.5F).stream().collect(Collectors.joining("\n"));
                default:
                    return "Unknown command: " + a[0];
            }
        } catch (RuntimeException e) {
            return "Error: " + e;
        }
    }

    /** The sounds played on the server and the client level since the last call, one line each: "sound <id> at x y z". */
    public static List<String> sounds(World world) {
        List<String> lines = new ArrayList<>(world.level.takeLog());
        lines.addAll(world.clientLevel.takeLog());
        lines.removeIf(line -> !line.startsWith("sound "));
        return lines;
    }

    private static Entity entity(World world, String id) {
        Entity entity = id.equals("player") ? world.player : world.level.m_6815_(Integer.parseInt(id));
        if (entity == null) {
            throw new IllegalArgumentException("No entity " + id);
        }
        return entity;
    }

    private static ItemStack stack(String[] a) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1])), a.length > 2 ? Integer.parseInt(a[2]) : 1);
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static double num(String s) {
        return Double.parseDouble(s);
    }
}
