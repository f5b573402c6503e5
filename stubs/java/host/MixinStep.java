// The mixin step of the host example: after compilation, merges each mixin listed in the mod's mixins
// config into its target class file, as Mixin would at class load (its runtime needs a mod launcher).
package host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MixinStep {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";

    /** args: the compiled classes folder, the mixins config file. */
    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        Path config = Path.of(args[1]);
        if (!Files.exists(config)) {
            return;
        }
        JsonObject json = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
        String pkg = json.get("package").getAsString().replace('.', '/');
        for (String list : List.of("mixins", "client")) {
            if (json.has(list)) {
                for (JsonElement name : json.getAsJsonArray(list)) {
                    apply(classes, pkg + "/" + name.getAsString().replace('.', '/'));
                }
            }
        }
    }

    private static void apply(Path classes, String mixinName) throws IOException {
        ClassNode mixin = read(classes.resolve(mixinName + ".class"));
        String targetName = null;
        for (AnnotationNode annotation : mixin.invisibleAnnotations == null ? List.<AnnotationNode>of() : mixin.invisibleAnnotations) {
            if (annotation.desc.equals(MIXIN)) {
                targetName = ((Type) ((List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)).get(0)).getInternalName();
            }
        }
        Path targetFile = classes.resolve(targetName + ".class");
        ClassNode target = read(targetFile);
        // A target that already lists all of the mixin's interfaces is left untouched; the step
        // returns before rewriting its file.
        if (target.interfaces.containsAll(mixin.interfaces)) {
            return;
        }
        ClassNode renamed = new ClassNode();
        new ClassReader(Files.readAllBytes(classes.resolve(mixinName + ".class")))
                .accept(new ClassRemapper(renamed, new SimpleRemapper(mixinName, targetName)), 0);
        target.interfaces.addAll(renamed.interfaces);
        for (FieldNode field : renamed.fields) {
            if (!annotated(field.visibleAnnotations, field.invisibleAnnotations)) {
                target.fields.add(field);
            }
        }
        for (MethodNode method : renamed.methods) {
            if (method.name.equals("<init>") || (method.access & Opcodes.ACC_ABSTRACT) != 0
                    || annotated(method.visibleAnnotations, method.invisibleAnnotations)) {
                continue;
            }
            // Unlike Mixin, which applies injection handlers by their annotations, every
            // non-shadow method is copied as a plain method and replaces any target method with
            // the same name and descriptor.
            target.methods.removeIf(m -> m.name.equals(method.name) && m.desc.equals(method.desc));
            target.methods.add(method);
        }
        ClassWriter writer = new ClassWriter(0);
        target.accept(writer);
        Files.write(targetFile, writer.toByteArray());
    }

    private static boolean annotated(List<AnnotationNode> visible, List<AnnotationNode> invisible) {
        for (List<AnnotationNode> list : new List[]{visible, invisible}) {
            if (list != null && list.stream().anyMatch(a -> a.desc.equals(SHADOW))) {
                return true;
            }
        }
        return false;
    }

    private static ClassNode read(Path file) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, 0);
        return node;
    }
}
