// The host example: loads the mod as Forge does, prints its registered entries, then runs console commands.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

public class Launch {
    public static final String MODID = "creature_compendium";
    private static final String MOD_PACKAGE = "com/GARLETO/creature_compendium";
    private static Launch instance;

    public final Path gameDir;
    public World world;
    public final IEventBus modBus = BusBuilder.builder();
    private final ModLoadingContext loadingContext = new ModLoadingContext(MODID);

    private Launch(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static void main(String[] args) throws IOException {
        Launch host = boot(Path.of(args.length > 0 ? args[0] : "run"));
        PrintStream out = System.out;
        host.entries().forEach(out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            out.println(host.execute(line));
            Console.sounds(host.world).forEach(out::println);
        }
    }

    /** Loads the mod once per JVM, in Forge's order; later calls return the same host. */
    public static synchronized Launch boot(Path gameDir) {
        if (instance == null) {
            instance = new Launch(gameDir);
            instance.load();
        }
        return instance;
    }

    private void load() {
        // The side is fixed to client, so only subscribers whose sides include the client are
        // registered, and client setup always runs.
        FMLEnvironment.dist = Dist.CLIENT;
        new FMLJavaModLoadingContext(modBus);
        List<Class<?>> classes = modClasses();
        for (Class<?> cls : classes) {
            if (cls.isAnnotationPresent(Mod.class)) {
                construct(cls);
            }
        }
        for (Class<?> cls : classes) {
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(MODID)) && List.of(sub.value()).contains(FMLEnvironment.dist)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
            }
        }
        // Each registry gets its RegisterEvent in RegistryManager's order, before attribute
        // creation, config loading and both setup events.
        for (ForgeRegistry<?> registry : RegistryManager.inOrder()) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        loadConfigs(false);
        modBus.post(new FMLCommonSetupEvent());
        Minecraft.m_91087_().registerClientParts(modBus, MODID);
        modBus.post(new FMLClientSetupEvent());
        world = new World();
    }

    private void construct(Class<?> modClass) {
        try {
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modClass.getName(), e);
        }
    }

    /** Reads each registered config file (writing defaults and corrections) and posts ModConfigEvent. */
    public void loadConfigs(boolean reload) {
        for (ModConfig config : loadingContext.getConfigs()) {
            config.getSpec().load(configFile(config));
            Event event = reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config);
            modBus.post(event);
        }
    }

    public Path configFile(ModConfig config) {
        return gameDir.resolve("config").resolve(config.getFileName());
    }

    public List<ModConfig> configs() {
        return loadingContext.getConfigs();
    }

    /** One line per entry of the mod: "registry id". */
    public List<String> entries() {
        List<String> lines = new ArrayList<>();
        for (ForgeRegistry<?> registry : RegistryManager.inOrder()) {
            for (Map.Entry<?, ?> entry : registry.getEntries()) {
                String id = ((net.minecraft.resources.ResourceKey<?>) entry.getKey()).m_135782_().toString();
                if (id.startsWith(MODID + ":")) {
                    lines.add(registry.getRegistryKey().m_135782_().m_135815_() + " " + id);
                }
            }
        }
        return lines;
    }

    public String execute(String line) {
        return Console.execute(world, line);
    }

    private static List<Class<?>> modClasses() {
        List<Class<?>> classes = new ArrayList<>();
        // The class root is three folders above the mod package folder, so a file's path relative
        // to it, with slashes turned into dots and .class dropped, is the class's binary name.
        ResourceManager.forEachRoot(MOD_PACKAGE, dir -> collect(dir, dir.getParent().getParent().getParent(), classes));
        return classes;
    }

    private static void collect(Path dir, Path root, List<Class<?>> classes) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, Launch.class.getClassLoader()));
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
