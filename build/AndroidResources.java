// Build helper run by the pom (exec-maven-plugin, phase generate-sources) with `java build/AndroidResources.java`.
// It makes AAR dependencies usable by a plain Maven build:
//   1. explodes every AAR listed in target/aars.txt (transitive ones included; written by dependency:build-classpath),
//      and unpacks classes.jar + libs/*.jar into target/classes (so kotlinc, javac, surefire and exec see them);
//   2. copies src/main/res and each AAR's res/ into target/aapt/res/<name>, patching what Debian's aapt (v1, Android 10)
//      cannot read but aapt2 can: <macro> (inlined), <id>, duplicate/undefined attrs in <declare-styleable>,
//      format= on android: attrs, <dimen>NN%</dimen>, forward @id/ references in layouts;
//   3. builds a stub "android" package with the public framework ids that API 29's framework-res.apk lacks
//      (lStar, system_* colors, ...), ids taken from android.R in the android-all jar;
//   4. runs aapt: resources apk target/aapt/resources.ap_, R.java for the app package (+ --extra-packages),
//      R.txt; then writes an R.java for every AAR package from the AAR's R.txt with the final ids;
//   5. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
// Arguments: basedir buildDir aarListFile androidAllJar extraPackages(colon separated, may be "-")
// Environment: AAPT (default aapt), ANDROID_FRAMEWORK_RES (default /usr/share/android-framework-res/framework-res.apk)
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
  static final Charset UTF8 = StandardCharsets.UTF_8;

  public static void main(String[] a) throws Exception {
    long t0 = System.currentTimeMillis();
    Path base = Paths.get(a[0]).toAbsolutePath(), build = Paths.get(a[1]).toAbsolutePath();
    List<Path> aars = new ArrayList<>();
    for (String s : Files.readString(Paths.get(a[2])).trim().split(File.pathSeparator))
      if (!s.isBlank()) aars.add(Paths.get(s.trim()));
    aars.sort(Comparator.comparing(p -> p.getFileName().toString())); // stable order
    Path androidAll = Paths.get(a[3]);
    String extraPackages = a.length > 4 && !a[4].equals("-") ? a[4] : "";
    String aapt = System.getenv().getOrDefault("AAPT", "aapt");
    String framework = System.getenv().getOrDefault("ANDROID_FRAMEWORK_RES",
        "/usr/share/android-framework-res/framework-res.apk");


    Path work = build.resolve("aapt"), exploded = work.resolve("aar"), resOut = work.resolve("res");
    Path classes = build.resolve("classes"), gen = build.resolve("generated-sources/aapt");
    Path cfg = build.resolve("test-classes/com/android/tools/test_config.properties");

    // up to date? (same AARs, same res/, manifest, assets, tools and arguments, and the outputs still there)
    StringBuilder fp = new StringBuilder(String.join("\n", a)).append('\n').append(aapt).append('\n').append(framework).append('\n');
    for (Path p : List.of(Paths.get(a[2]), base.resolve("src/main/AndroidManifest.xml"), base.resolve("src/main/res"),
        base.resolve("src/main/assets"), base.resolve("build/AndroidResources.java"))) {
      if (!Files.exists(p)) continue;
      try (Stream<Path> s = Files.walk(p)) {
        for (Path f : s.sorted().collect(Collectors.toList()))
          if (Files.isRegularFile(f)) fp.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
      }
    }
    fp.append(Files.readString(Paths.get(a[2])));
    Path stamp = work.resolve("inputs.txt");
    String appRClass = manifestPackage(base.resolve("src/main/AndroidManifest.xml")).replace('.', '/') + "/R.class";
    if (Files.exists(stamp) && Files.readString(stamp).equals(fp.toString()) && Files.exists(cfg)
        && Files.exists(classes.resolve(appRClass)) && Files.exists(work.resolve("resources.ap_"))) {
      System.out.println("[android-resources] up to date");
      return;
    }
    deleteTree(work); deleteTree(gen);
    Files.createDirectories(exploded); Files.createDirectories(classes); Files.createDirectories(gen);

    // 1. explode AARs, unpack their classes into target/classes
    List<String[]> libs = new ArrayList<>(); // {name, package, dir}
    Map<String, StringBuilder> services = new TreeMap<>();
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = exploded.resolve(name);
      unzip(aar, dir, null, null);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
      for (Path j : jars) unzip(j, classes, services, "META-INF/MANIFEST.MF");
      String manifest = Files.exists(dir.resolve("AndroidManifest.xml")) ? Files.readString(dir.resolve("AndroidManifest.xml")) : "";
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
      libs.add(new String[] {name, m.find() ? m.group(1) : "", dir.toString()});
    }
    for (Map.Entry<String, StringBuilder> e : services.entrySet()) { // merged META-INF/services files
      Path p = classes.resolve(e.getKey()); Files.createDirectories(p.getParent()); Files.writeString(p, e.getValue());
    }

    // 2. patched copies of the resource folders; app first (highest priority), then the AARs
    List<Path> resDirs = new ArrayList<>();
    resDirs.add(base.resolve("src/main/res"));
    for (String[] l : libs) { Path r = Paths.get(l[2], "res"); if (Files.isDirectory(r) && !isEmpty(r)) resDirs.add(r); }
    Map<String, String> macros = new HashMap<>();
    Set<String> definedAttrs = new HashSet<>();
    Pattern macroP = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    Pattern attrP = Pattern.compile("<attr\\b([^>]*?)(/?)>");
    for (Path r : resDirs) for (Path f : xmlFiles(r, true)) {
      String t = Files.readString(f, UTF8);
      Matcher m = macroP.matcher(t); while (m.find()) macros.put(m.group(1), m.group(2).trim());
      m = attrP.matcher(t);
      while (m.find()) { Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(m.group(1));
        if (n.find() && (m.group(1).contains("format=") || m.group(2).isEmpty())) definedAttrs.add(n.group(1)); }
    }
    List<Path> patched = new ArrayList<>();
    for (int i = 0; i < resDirs.size(); i++) {
      Path src = resDirs.get(i), dst = resOut.resolve(i == 0 ? "app" : src.getParent().getFileName().toString());
      copyTree(src, dst);
      for (Path f : xmlFiles(dst, false)) {
        String t = Files.readString(f, UTF8), o = t;
        boolean values = f.getParent().getFileName().toString().startsWith("values");
        t = t.replaceAll("\\s*<macro name=\"[^\"]+\">.*?</macro>", "");
        t = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t).replaceAll(mr -> Matcher.quoteReplacement(macros.get(mr.group(1))));
        if (values) {
          t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
          t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
          t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
          t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
          t = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(t)
              .replaceAll(mr -> Matcher.quoteReplacement(mr.group(1) + styleable(mr.group(2), definedAttrs) + mr.group(3)));
        } else {
          t = t.replace("\"@id/", "\"@+id/"); // aapt v1 rejects forward references to ids declared later in the file
        }
        if (!t.equals(o)) Files.writeString(f, t, UTF8);
      }
      patched.add(dst);
    }

    // 3. stub framework package: public ids of API 35 that the API 29 framework-res.apk does not have
    Path stubApk = frameworkStub(aapt, framework, androidAll, work.resolve("framework-stub"));

    // aapt v1 aborts ("First type is not attr!") unless type 0x7f01 is attr or empty. When public.xml pins ids
    // (e.g. attr at 0x7f03.... as Gradle numbers it), pin every other type to a free type id, never 1 unless attr.
    Map<String, Integer> pinnedTypes = pinnedTypes(patched.get(0));
    if (!pinnedTypes.isEmpty()) {
      // probe: one aapt run without the app's <public> entries, for the names of every type
      Path probe = work.resolve("probe"), probeApp = probe.resolve("app-res");
      copyTree(patched.get(0), probeApp);
      for (Path f : xmlFiles(probeApp, true))
        Files.writeString(f, Files.readString(f, UTF8).replaceAll("<public\\b[^>]*/>", ""), UTF8);
      List<String> probeCmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay",
          "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework, "-I", stubApk.toString(),
          "-m", "-J", probe.toString(), "--output-text-symbols", probe.toString(), "-S", probeApp.toString()));
      for (Path p : patched.subList(1, patched.size())) { probeCmd.add("-S"); probeCmd.add(p.toString()); }
      run(probeCmd, probe.resolve("aapt.log"));
      Map<String, String> firstName = new LinkedHashMap<>();
      for (String line : Files.readAllLines(probe.resolve("R.txt"))) {
        String[] f = line.split(" "); if (f.length >= 4 && !f[1].equals("styleable")) firstName.putIfAbsent(f[1], f[2]);
      }
      // R.txt spells style names with '_' for '.': take a real style name from the resources
      Pattern styleName = Pattern.compile("<style name=\"([^\"]+)\"");
      search: for (Path r : patched) for (Path f : xmlFiles(r, true)) {
        Matcher m = styleName.matcher(Files.readString(f, UTF8));
        if (m.find()) { firstName.put("style", m.group(1)); break search; }
      }
      StringBuilder pins = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      // aapt v1 wants a public id declared in values: ids made only by @+id/ in layouts come too late
      for (Path f : xmlFiles(patched.get(0), true)) {
        Matcher pubId = Pattern.compile("<public\\s+type=\"id\"\\s+name=\"([^\"]+)\"").matcher(Files.readString(f, UTF8));
        while (pubId.find()) pins.append("  <item type=\"id\" name=\"").append(pubId.group(1)).append("\"/>\n");
      }
      if (!pinnedTypes.containsKey("attr") && !pinnedTypes.containsValue(1) && firstName.containsKey("attr")) {
        pinnedTypes.put("attr", 1);
        pins.append(String.format("  <public type=\"attr\" name=\"%s\" id=\"0x7f010000\"/>%n", firstName.get("attr")));
      }
      int next = 2;
      for (Map.Entry<String, String> e : firstName.entrySet()) {
        if (pinnedTypes.containsKey(e.getKey())) continue;
        while (pinnedTypes.containsValue(next)) next++;
        pinnedTypes.put(e.getKey(), next);
        pins.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n", e.getKey(), e.getValue(), next));
      }
      Files.createDirectories(patched.get(0).resolve("values"));
      Files.writeString(patched.get(0).resolve("values/public-types-generated.xml"), pins.append("</resources>\n"));
      System.out.println("[android-resources] type ids: " + pinnedTypes);
    }

    // 4. aapt
    Path apk = work.resolve("resources.ap_");
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
        "-I", framework, "-I", stubApk.toString(), "-J", gen.toString(), "-F", apk.toString(),
        "--output-text-symbols", work.toString()));
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extraPackages); }
    if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
    for (Path p : patched) { cmd.add("-S"); cmd.add(p.toString()); }
    run(cmd, work.resolve("aapt.log"));

    // R classes for the AAR packages, from each AAR's R.txt with the final ids of target/aapt/R.txt
    Map<String, String> finalSymbols = new HashMap<>();
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      String[] p = line.split(" ", 4); if (p.length == 4) finalSymbols.put(p[1] + " " + p[2], line);
    }
    String appPackage = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
    Set<String> done = new HashSet<>(Arrays.asList(extraPackages.split(":"))); done.add(appPackage);
    int missing = 0;
    Map<String, Map<String, Map<String, String>>> byPackage = new TreeMap<>(); // package -> type -> name -> declaration
    Map<String, List<String>> sources = new TreeMap<>();
    for (String[] l : libs) {
      Path rtxt = Paths.get(l[2], "R.txt");
      if (l[1].isEmpty() || done.contains(l[1]) || !Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      Map<String, Map<String, String>> types = byPackage.computeIfAbsent(l[1], k -> new TreeMap<>());
      sources.computeIfAbsent(l[1], k -> new ArrayList<>()).add(l[0]);
      for (String line : Files.readAllLines(rtxt)) {
        String[] p = line.split(" ", 4); if (p.length < 4) continue;
        String fin = finalSymbols.get(p[1] + " " + p[2]);
        if (fin == null) { missing++; continue; } // in the AAR's R.txt, not in the app (e.g. from an older dependency)
        String[] f = fin.split(" ", 4);
        types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2],
            "    public static final " + f[0] + " " + f[2] + " = " + f[3].trim() + ";\n");
      }
    }
    for (Map.Entry<String, Map<String, Map<String, String>>> pk : byPackage.entrySet()) {
      StringBuilder sb = new StringBuilder("/* generated from R.txt of " + String.join(", ", sources.get(pk.getKey()))
          + " with the ids of the app */\npackage " + pk.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, Map<String, String>> t : pk.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        t.getValue().values().forEach(sb::append);
        sb.append("  }\n");
      }
      Path out = gen.resolve(pk.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent()); Files.writeString(out, sb.append("}\n"), UTF8);
    }
    int rClasses = byPackage.size();

    // compile the R classes here (as the Android Gradle plugin makes R.jar): kotlinc and javac then read
    // small class files instead of parsing megabytes of R.java
    List<String> rSources;
    try (Stream<Path> s = Files.walk(gen)) { rSources = s.filter(p -> p.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList()); }
    List<String> javacArgs = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "--release", "11", "-d", classes.toString()));
    javacArgs.addAll(rSources);
    long tj = System.currentTimeMillis();
    if (javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, javacArgs.toArray(new String[0])) != 0)
      throw new IllegalStateException("javac failed on the generated R classes");
    System.out.println("[android-resources] compiled " + rSources.size() + " R classes in " + (System.currentTimeMillis() - tj) + " ms");

    // 5. Robolectric: where the merged manifest and the resources apk are
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
    props.setProperty("android_resource_apk", apk.toString());
    props.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by build/AndroidResources.java"); }
    Files.writeString(stamp, fp);
    System.out.printf("[android-resources] %d AARs, %d res folders, %d library R classes (%d symbols not in the app R.txt), %d ms%n",
        aars.size(), patched.size(), rClasses, missing, System.currentTimeMillis() - t0);
  }

  // inside one <declare-styleable>: drop repeated attrs and attrs that are defined nowhere (aapt2 tolerates both)
  static String styleable(String body, Set<String> defined) {
    Matcher m = Pattern.compile("<attr\\b[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(body);
    Set<String> seen = new HashSet<>(); StringBuilder out = new StringBuilder(); int last = 0;
    while (m.find()) {
      Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(m.group()); n.find();
      String name = n.group(1);
      boolean keep = seen.add(name) && (name.startsWith("android:") || defined.contains(name)
          || m.group(1).length() > 2 || m.group().contains("format="));
      out.append(body, last, m.start()); if (keep) out.append(m.group()); last = m.end();
    }
    return out.append(body.substring(last)).toString();
  }

  static Path frameworkStub(String aapt, String framework, Path androidAll, Path dir) throws Exception {
    Files.createDirectories(dir.resolve("res/values"));
    Set<String> known = new HashSet<>();
    Path dump = dir.resolve("framework-dump.txt");
    run(List.of(aapt, "dump", "resources", framework), dump);
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+?):").matcher(Files.readString(dump));
    while (m.find()) known.add(m.group(1) + "/" + m.group(2));
    Files.delete(dump);
    StringBuilder defs = new StringBuilder("<resources>\n"), pubs = new StringBuilder("<resources>\n");
    int n = 0, skipped = 0;
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : List.of("attr", "color", "dimen", "string", "integer", "bool", "id", "drawable", "style")) {
        Class<?> c; try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
        // ids of a type share one type byte, except the finalized staging ids of API 33+ (0x01b7...., 0x01ff....):
        // aapt v1 takes one type byte a type, so those are left out
        Map<Integer, Integer> typeBytes = new HashMap<>();
        for (Field f : c.getFields()) if (f.getType() == int.class) typeBytes.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        int mainType = Collections.max(typeBytes.entrySet(), Map.Entry.comparingByValue()).getKey();
        for (Field f : c.getFields()) {
          if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
          String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
          if (known.contains(type + "/" + name)) continue;
          int id = f.getInt(null);
          if (((id >> 16) & 0xff) != mainType) { skipped++; continue; }
          n++;
          pubs.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
          defs.append(switch (type) {
            case "attr" -> "  <attr name=\"" + name + "\"/>\n";
            case "color" -> "  <color name=\"" + name + "\">#ff000000</color>\n";
            case "dimen" -> "  <dimen name=\"" + name + "\">0dp</dimen>\n";
            case "string" -> "  <string name=\"" + name + "\">x</string>\n";
            case "integer" -> "  <integer name=\"" + name + "\">0</integer>\n";
            case "bool" -> "  <bool name=\"" + name + "\">false</bool>\n";
            case "id" -> "  <item type=\"id\" name=\"" + name + "\"/>\n";
            case "drawable" -> "  <item type=\"drawable\" name=\"" + name + "\">#00000000</item>\n";
            default -> "  <style name=\"" + name + "\"/>\n";
          });
        }
      }
    }
    Files.writeString(dir.resolve("res/values/values.xml"), defs.append("</resources>\n"));
    Files.writeString(dir.resolve("res/values/public.xml"), pubs.append("</resources>\n"));
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    Path apk = dir.resolve("framework-stub.apk");
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), dir.resolve("aapt.log"));
    System.out.println("[android-resources] framework stub: " + n + " public ids newer than framework-res.apk ("
        + skipped + " staging ids left out)");
    return apk;
  }

  // type -> type id of the <public> entries in the app's res/values*/*.xml
  static Map<String, Integer> pinnedTypes(Path appRes) throws IOException {
    Map<String, Integer> types = new TreeMap<>();
    Pattern pub = Pattern.compile("<public\\b[^>]*>");
    for (Path f : xmlFiles(appRes, true)) {
      Matcher m = pub.matcher(Files.readString(f, UTF8));
      while (m.find()) {
        Matcher t = Pattern.compile("type=\"([^\"]+)\"").matcher(m.group()), i = Pattern.compile("id=\"0x([0-9a-fA-F]{8})\"").matcher(m.group());
        if (t.find() && i.find()) types.put(t.group(1), (int) ((Long.parseLong(i.group(1), 16) >> 16) & 0xff));
      }
    }
    return types;
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package= in " + manifest);
    return m.group(1);
  }

  static void run(List<String> cmd, Path log) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    if (p.waitFor() != 0) {
      System.err.println(Files.readString(log));
      throw new IllegalStateException("failed (" + p.exitValue() + "): " + String.join(" ", cmd.subList(0, 2)) + ", see " + log);
    }
  }

  // unzip; with services != null: skip `skip`, collect META-INF/services/* to merge them
  static void unzip(Path zip, Path dest, Map<String, StringBuilder> services, String skip) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (n.equals(skip)) continue;
        Path out = dest.resolve(n).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        if (services != null && n.startsWith("META-INF/services/")) {
          services.computeIfAbsent(n, k -> new StringBuilder()).append(new String(in.readAllBytes(), UTF8)).append('\n');
          continue;
        }
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static List<Path> xmlFiles(Path root, boolean valuesOnly) throws IOException {
    try (Stream<Path> s = Files.walk(root)) {
      return s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p))
          .filter(p -> !valuesOnly || p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList());
    }
  }

  static boolean isEmpty(Path d) throws IOException { try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); } }

  static void copyTree(Path src, Path dst) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path t = dst.resolve(src.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
