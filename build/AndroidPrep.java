import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build (run by exec-maven-plugin in generate-sources).
 *
 * java build/AndroidPrep.java <basedir> <targetDir> <classesOut>
 *
 * 1. Every AAR that maven-dependency-plugin copied to target/aar: its classes.jar and libs/*.jar are
 *    unpacked into the main output, its res/ is kept for aapt.
 * 2. The numbers of the hand-written R.java files are pinned: a merged res folder gets a public.xml
 *    for each resource that they name and src/main/res defines (ids are all declared and pinned).
 * 3. Debian's aapt compiles the merged res, the AARs' res, the manifest and the assets into
 *    target/resources.ap_, and writes the R classes of the manifest package and of the AAR packages.
 * 4. Robolectric is pointed at that file and the manifest (com/android/tools/test_config.properties).
 */
public class AndroidPrep {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  static final Pattern R_FIELD = Pattern.compile("public static (?:final )?int (\\w+) = (-?\\d+|0x[0-9a-fA-F]+);");

  public static void main(String[] a) throws Exception {
    Path base = Paths.get(a[0]), target = Paths.get(a[1]), classes = Paths.get(a[2]);
    Path aarDir = target.resolve("aar"), aarRes = target.resolve("aar-res");
    Path rOut = target.resolve("generated-sources/r"), merged = target.resolve("merged-res");
    deleteTree(aarRes);
    deleteTree(rOut);
    deleteTree(merged);
    deleteTree(target.resolve("filtered-src")); // copied afresh by maven-resources-plugin, less the files left out
    Files.createDirectories(classes);

    // 1. AARs
    List<Path> resDirs = new ArrayList<>();
    Set<String> packages = new TreeSet<>();
    Set<String> handWritten = handWrittenRPackages(base.resolve("src/main/java"));
    if (Files.isDirectory(aarDir)) {
      List<Path> aars;
      try (Stream<Path> s = Files.list(aarDir)) {
        aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
      }
      for (Path aar : aars) {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path res = aarRes.resolve(name);
        String pkg = null;
        boolean hasRes = false;
        try (ZipFile z = new ZipFile(aar.toFile())) {
          for (ZipEntry e : Collections.list(z.entries())) {
            String n = e.getName();
            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
              unjar(z.getInputStream(e), classes);
            } else if (n.equals("AndroidManifest.xml")) {
              Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(z.getInputStream(e)));
              if (m.find()) pkg = m.group(1);
            } else if (n.startsWith("res/") && !e.isDirectory()) {
              Path p = res.resolve(n).normalize();
              Files.createDirectories(p.getParent());
              String text = read(z.getInputStream(e));
              if (n.startsWith("res/values") && n.endsWith(".xml")) {
                // aapt v1 knows ids only as <item type="id">
                Files.writeString(p, text.replaceAll("<id name=\"(\\w+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>"));
              } else if (n.endsWith(".xml")) {
                // aapt v1 takes a forward reference only as @+id
                Files.writeString(p, text.replace("\"@id/", "\"@+id/"));
              } else {
                try (InputStream in = z.getInputStream(e)) {
                  Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                }
              }
              hasRes = true;
            }
          }
        }
        if (pkg != null && !handWritten.contains(pkg)) packages.add(pkg);
        if (hasRes) resDirs.add(res.resolve("res"));
      }
    }

    // 2. merged res with the pins
    Path res = base.resolve("src/main/res");
    Files.createDirectories(merged.resolve("values"));
    if (Files.isDirectory(res)) copyTree(res, merged);
    Map<String, Set<String>> defined = definedResources(merged);
    Map<String, Map<String, Integer>> pins = handWrittenNumbers(base.resolve("src/main/java"));
    StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    Set<String> declaredIds = defined.getOrDefault("id", Set.of());
    Set<String> placed = new HashSet<>();
    for (var t : pins.entrySet()) {
      for (var e : t.getValue().entrySet()) {
        boolean isId = t.getKey().equals("id");
        if (!isId && !defined.getOrDefault(t.getKey(), Set.of()).contains(e.getKey())) continue;
        if (isId && !declaredIds.contains(e.getKey())) {
          ids.append("  <item type=\"id\" name=\"").append(e.getKey()).append("\"/>\n");
        }
        pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t.getKey(), e.getKey(), e.getValue()));
        placed.add(t.getKey());
      }
    }
    // aapt v1 wants attr as type 1 or that slot empty, and a pinned attr sits at 0x7f04: every type that no pin
    // places gets a pin of one of its resources past the app's type numbers, so none falls into slots 1-3.
    Map<String, Set<String>> all = new TreeMap<>(defined);
    for (Path r : resDirs) definedResources(r).forEach((t, n) -> all.computeIfAbsent(t, k -> new TreeSet<>()).addAll(n));
    int nextType = 0x20;
    for (var t : all.entrySet()) {
      if (placed.contains(t.getKey()) || t.getKey().equals("styleable")) continue;
      String name = t.getValue().stream().filter(n -> !n.contains("_")).findFirst().orElse(t.getValue().iterator().next());
      pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n", t.getKey(), name, nextType++));
    }
    Files.writeString(merged.resolve("values/zz_public.xml"), pub.append("</resources>\n").toString());
    Files.writeString(merged.resolve("values/zz_ids.xml"), ids.append("</resources>\n").toString());

    // 3. aapt
    Files.createDirectories(rOut);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
        "-F", target.resolve("resources.ap_").toString(), "-J", rOut.toString(), "-S", merged.toString()));
    for (Path r : resDirs) {
      cmd.add("-S");
      cmd.add(r.toString());
    }
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) {
      cmd.add("-A");
      cmd.add(assets.toString());
    }
    if (!packages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", packages));
    }
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = read(p.getInputStream());
    if (p.waitFor() != 0) {
      System.err.println(out);
      throw new IllegalStateException("aapt failed");
    }

    // 4. Robolectric's resource file
    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath() + "\n"
        + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml").toAbsolutePath() + "\n");
  }

  static Set<String> handWrittenRPackages(Path src) throws IOException {
    Set<String> out = new TreeSet<>();
    for (Path r : rFiles(src)) out.add(src.relativize(r.getParent()).toString().replace(File.separatorChar, '.'));
    return out;
  }

  static List<Path> rFiles(Path src) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      return s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().collect(Collectors.toList());
    }
  }

  /** type -> name -> number, from every hand-written R.java (styleable arrays and indexes left out). */
  static Map<String, Map<String, Integer>> handWrittenNumbers(Path src) throws IOException {
    Map<String, Map<String, Integer>> out = new TreeMap<>();
    for (Path r : rFiles(src)) {
      String type = null;
      for (String line : Files.readAllLines(r)) {
        Matcher c = Pattern.compile("static final class (\\w+)").matcher(line);
        if (c.find()) {
          type = c.group(1);
          continue;
        }
        if (type == null || type.equals("styleable")) continue;
        Matcher m = R_FIELD.matcher(line);
        if (m.find()) {
          String v = m.group(2);
          int n = v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : Integer.parseInt(v);
          out.computeIfAbsent(type, k -> new TreeMap<>()).put(m.group(1), n);
        }
      }
    }
    return out;
  }

  /** type -> names that the res folder defines (files, and the entries of values files). */
  static Map<String, Set<String>> definedResources(Path res) throws IOException {
    Map<String, Set<String>> out = new HashMap<>();
    Pattern entry = Pattern.compile("<(string|color|dimen|style|attr|bool|integer|array|string-array|integer-array|plurals|item|declare-styleable)\\b([^>]*)>");
    Pattern name = Pattern.compile("\\bname=\"([^\"]+)\"");
    Pattern type = Pattern.compile("\\btype=\"([^\"]+)\"");
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String dir = f.getParent().getFileName().toString().split("-")[0];
        String file = f.getFileName().toString();
        String text = file.endsWith(".xml") ? Files.readString(f) : "";
        if (dir.equals("values")) {
          Matcher m = entry.matcher(text);
          while (m.find()) {
            Matcher n = name.matcher(m.group(2));
            if (!n.find()) continue;
            String t = m.group(1);
            if (t.equals("item")) {
              Matcher ty = type.matcher(m.group(2));
              if (!ty.find()) continue; // an item inside a style
              t = ty.group(1);
            } else if (t.endsWith("-array")) {
              t = "array";
            } else if (t.equals("declare-styleable")) {
              t = "styleable";
            }
            out.computeIfAbsent(t, k -> new HashSet<>()).add(n.group(1).replace('.', '_'));
          }
        } else {
          out.computeIfAbsent(dir, k -> new HashSet<>()).add(file.replaceAll("\\..*$", ""));
        }
        // an @+id in a layout does not declare a pinned id for aapt v1: only values do
      }
    }
    return out;
  }

  static void unjar(InputStream in, Path out) throws IOException {
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      if (e.isDirectory() || !(e.getName().endsWith(".class") || e.getName().endsWith(".kotlin_module"))) continue;
      Path p = out.resolve(e.getName()).normalize();
      if (!p.startsWith(out)) continue;
      Files.createDirectories(p.getParent());
      Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path d = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(d);
        else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }

  static String read(InputStream in) throws IOException {
    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
  }
}
