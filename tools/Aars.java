/*
 * Sorts the AAR names into androidx and other groups and walks them in that order, unpacking each
 * to target/aar/<name> and spreading its classes.jar and libs jars into the class folder. Only the
 * other group adds res folders and R packages to the aapt command built up along the way. A test
 * run returns after unpacking; a main run then calls aapt once with everything collected.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step, run by the pom as {@code java tools/Aars.java main|test}: Maven puts no AAR on a
 * class path, so this unpacks the AARs that copy-dependencies left in target/main-aars (or
 * target/test-aars) and their jars into target/classes (or target/test-classes). The androidx
 * AARs go first, so the support library's copy of a class they share wins. For main it then runs
 * aapt over the app's res and the support libraries' res, giving R and target/resources.ap_.
 */
public class Aars {

    public static void main(String[] args) throws Exception {
        // args[0] must be present; any value but main picks the test class folder, while the AAR
        // folder is always target/<args[0]>-aars.
        boolean main = args[0].equals("main");
        Path classes = Paths.get(main ? "target/classes" : "target/test-classes");
        Path aarDir = Paths.get("target", args[0] + "-aars");
        // TreeSets keep each group alphabetical, so which copy of a duplicated class survives does
        // not depend on the folder's listing order.
        TreeSet<String> androidx = new TreeSet<>();
        TreeSet<String> others = new TreeSet<>();
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(aarDir, "*.aar")) {
            for (Path aar : aars) {
                String name = aar.getFileName().toString();
                (name.startsWith("androidx.") ? androidx : others).add(name);
            }
        }
        // aapt prefers the first -S folder holding a resource, so the app's res wins over the
        // library res appended below; -m writes R into package folders.
        List<String> aapt = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        StringJoiner packages = new StringJoiner(":");
        // androidx names come first because unzip replaces existing files, so a later AAR's copy
        // of a shared class is the one kept.
        List<String> names = new ArrayList<>(androidx);
        names.addAll(others);
        for (String name : names) {
            Path dir = Paths.get("target/aar", name);
            unzip(aarDir.resolve(name), dir);
            unzip(dir.resolve("classes.jar"), classes);
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (DirectoryStream<Path> jars = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                    for (Path jar : jars) {
                        unzip(jar, classes);
                    }
                }
            }
            // The androidx res would define the AppCompat themes a second time.
            if (androidx.contains(name)) {
                continue;
            }
            if (Files.isDirectory(dir.resolve("res"))) {
                aapt.add("-S");
                aapt.add(dir.resolve("res").toString());
            }
            Path rTxt = dir.resolve("R.txt");
            // Only libraries with a non-empty R.txt get an R class; their packages go to
            // --extra-packages joined by colons, e.g. a.b:c.d.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                String manifest = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        if (!main) {
            return;
        }
        Files.createDirectories(Paths.get("target/generated-sources/r"));
        aapt.addAll(Arrays.asList("-I", "/usr/share/android-framework-res/framework-res.apk",
                "--extra-packages", packages.toString(),
                "-J", "target/generated-sources/r", "-F", "target/resources.ap_"));
        // inheritIO sends aapt's output to the build log; waitFor blocks until it exits.
        int code = new ProcessBuilder(aapt).inheritIO().start().waitFor();
        if (code != 0) {
            throw new IllegalStateException("aapt failed: " + code);
        }
    }

    private static void unzip(Path zip, Path to) throws IOException {
        // An absent archive, such as an AAR without classes.jar, is skipped.
        if (!Files.exists(zip)) {
            return;
        }
        try (InputStream in = Files.newInputStream(zip); ZipInputStream entries = new ZipInputStream(in)) {
            // Directory entries are skipped since createDirectories makes each file's parent;
            // Files.copy reads only up to the end of the current entry.
            for (ZipEntry e; (e = entries.getNextEntry()) != null; ) {
                if (e.isDirectory()) {
                    continue;
                }
                Path out = to.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(entries, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
