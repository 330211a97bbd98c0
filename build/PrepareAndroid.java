/*
 * Build step that pom.xml runs in generate-sources (maven-antrun-plugin). It unpacks the AARs
 * that maven-dependency-plugin copied to target/aars onto the class paths, jetifies AppIntro
 * (built on the old support library) to androidx first, links the app's and the libraries'
 * resources with Debian's aapt into their R classes and target/resources.ap_, and writes the
 * test_config.properties through which Robolectric finds the app.
 *
 * Arguments: the project folder and the framework-res.apk to link against.
 */

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PrepareAndroid {
    /**
     * Written to test_config.properties as android_custom_package, the package Robolectric uses
     * for the app's resources, so it must match the package of the app's R class.
     */
    static final String APP_PACKAGE = "rodolfo.com.systemsolutionanddevelopment.adivinapalabra";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path resources = target.resolve("resources.ap_");
        // aapt v1 scans several -S folders left to right, and the first match wins, so the app's
        // own res folder outranks every library folder added later. --auto-add-overlay lets those
        // later folders add resources the app does not define, -f overwrites old output and -m
        // creates the package folders under -J.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", args[1], "-S", base.resolve("src/main/res").toString()));
        // The package of each linked library, joined with ':' for --extra-packages, so aapt also
        // writes an R class in every library's package.
        List<String> packages = new ArrayList<>();

        // Test-scope AARs only add classes to test-classes; the check below keeps their resources
        // out of the link.
        for (String scope : new String[]{"main", "test"}) {
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            // list returns an empty list when a scope folder is missing, and the sorting keeps the
            // unpack and link order the same on every run.
            for (Path aar : list(target.resolve("aars").resolve(scope), ".aar")) {
                String name = aar.getFileName().toString().replace(".aar", "");
                // Only the AAR fed to unzip is replaced by the jetified copy; name, and so the
                // unpack folder, keeps the original file name.
                if (name.startsWith("appintro")) {
                    aar = jetify(aar, target.resolve("jetified").resolve(aar.getFileName()));
                }
                Path dir = target.resolve("unpacked").resolve(name);
                unzip(aar, dir);
                // classes.jar is appended after the libs jars, so its entries overwrite same-named
                // classes from them. The exists check skips a classes.jar the AAR lacks.
                List<Path> jars = list(dir.resolve("libs"), ".jar");
                jars.add(dir.resolve("classes.jar"));
                for (Path jar : jars) {
                    if (Files.exists(jar)) {
                        unzip(jar, classes);
                    }
                }
                Path res = dir.resolve("res");
                // list walks res recursively, so this holds XML from every qualifier folder. Only
                // files whose parent is values or values-* (for example values-v21) are rewritten.
                List<Path> xmls = list(res, ".xml");
                // A main library joins the link only if it has at least one XML resource; its
                // manifest then supplies the package for --extra-packages.
                if (scope.equals("main") && !xmls.isEmpty()) {
                    for (Path values : xmls) {
                        if (values.getParent().getFileName().toString().startsWith("values")) {
                            rewriteForAapt(values);
                        }
                    }
                    aapt.add("-S");
                    aapt.add(res.toString());
                    packages.add(packageOf(dir.resolve("AndroidManifest.xml")));
                }
            }
        }

        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        aapt.addAll(List.of("-J", r.toString(), "--extra-packages", String.join(":", packages),
                "-F", resources.toString()));
        // inheritIO sends aapt's output to the build log. A non-zero exit stops the build and
        // reports the full command line.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", aapt));
        }

        // Robolectric reads com/android/tools/test_config.properties from the test class path; the
        // manifest and resource paths written here are resolved from args[0].
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, List.of(
                "android_merged_manifest=" + manifest,
                "android_resource_apk=" + resources,
                "android_custom_package=" + APP_PACKAGE), StandardCharsets.UTF_8);
    }

    /** Files below dir ending in suffix, sorted; none when dir is missing. */
    static List<Path> list(Path dir, String suffix) throws IOException {
        // The empty result is an ArrayList because main adds classes.jar to whatever this returns.
        if (!Files.isDirectory(dir)) {
            return new ArrayList<>();
        }
        try (Stream<Path> files = Files.walk(dir)) {
            // The suffix is matched against the whole path string, and paths sort in natural Path
            // order.
            return files.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Existing files are overwritten entry by entry and nothing is deleted first. Directory
     * entries are skipped because parents are created per file. An entry such as "../x.class"
     * normalizes to a path outside dest and is skipped.
     */
    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(entry.getName()).normalize();
                if (entry.isDirectory() || !out.startsWith(dest)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Copying from the ZipInputStream reads only the current entry's bytes.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static Path jetify(Path in, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        // Uses Jetifier's default mapping config; the EPOCH timestamp policy gives the entries of
        // the output file a fixed timestamp.
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getEPOCH());
        // A single in-to-out mapping; the jetified AAR path is returned so main unpacks it in
        // place of the input.
        processor.transform2(Collections.singleton(new FileMapping(in.toFile(), out.toFile())), true, false);
        return out;
    }

    /** aapt v1 reads neither aapt2's {@code <id>} element nor a format on an android: attr. */
    static void rewriteForAapt(Path values) throws IOException {
        String xml = new String(Files.readAllBytes(values), StandardCharsets.UTF_8);
        // For example, <id name="x"/> becomes <item type="id" name="x"/>, and <attr
        // format="dimension" name="android:textSize"/> becomes <attr name="android:textSize"/>.
        // The first replacement matches only exactly one space before name.
        String fixed = xml.replace("<id name=", "<item type=\"id\" name=")
                .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
        // The file is written back only if a replacement changed it, so untouched files keep their
        // content and timestamp.
        if (!fixed.equals(xml)) {
            Files.write(values, fixed.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String packageOf(Path manifest) throws IOException {
        // Takes the first package="..." in the text; package="com.example.lib" gives
        // com.example.lib.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                .matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        // A library manifest with no package attribute aborts the build.
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }
}
