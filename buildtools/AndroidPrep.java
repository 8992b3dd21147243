/*
 * Command-line build step: main parses key=value arguments into one map, and every stage reads it
 * through req or getOrDefault. The stages run in a fixed order: unpack AARs, copy their jars into
 * class directories, link resources with aapt, then copy sources. unpackAll returns one directory
 * per AAR in input order, and both copyClasses and runAapt read only those directories, so they
 * must run after it. Only the main AARs reach runAapt; test AARs contribute classes alone. The
 * R.txt that aapt writes feeds writeLibraryRClasses, which writes into the same rOut tree as
 * aapt's own R.java.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

/**
 * Android build step run by Maven (exec-maven-plugin: `java AndroidPrep.java key=value ...`;
 * JDK only, plus Debian's aapt):
 *
 *  1. unzips every AAR that Maven resolved into WORK/main|test/NAME/ (again only if the .aar changed)
 *     and rewrites the few things in AAR resources that aapt v1 cannot read (see normalizeRes);
 *     an AAR whose path contains one of the jetify= fragments is built on the old support library
 *     and goes through the jetifier (on the -cp that Maven passes) first, as AGP's
 *     enableJetifier does;
 *  2. copies each AAR's classes.jar and libs/*.jar contents into a class output directory (main
 *     AARs into target/classes, test-only AARs into target/test-classes), because Maven never
 *     puts an .aar on a class path;
 *  3. runs aapt v1 once: the app's res first, then each AAR's res as an overlay in the order
 *     Maven resolved them (the POM lists dependents before their dependencies; first wins),
 *     linked against framework-res.apk; writes the app's R.java and the resource APK that
 *     Robolectric loads (binary resources mode);
 *  4. writes one R class per library package holding the symbols of that library's R.txt with
 *     the app's values (what AGP does), so androidx.appcompat.R etc. exist; packages listed in
 *     skipR (whose R the sources already ship) are left out;
 *  5. copies the source roots into srcOut, leaving out the files listed in the exclude file (one
 *     path relative to the project per line, # starts a comment): the files not yet compiling.
 *
 * Keys: aars, testAars (path lists from dependency:build-classpath), work, classes, testClasses,
 * manifest, res, assets, framework, frameworkApi (default 29), rOut, apkOut, aapt (default aapt),
 * skipR, extraR, jetify, sources, exclude, srcOut.
 */
public class AndroidPrep {
  public static void main(String[] argv) throws Exception {
    // Each argument splits at its first '=', so a value may itself contain '='; a repeated key
    // keeps its last value.
    Map<String, String> a = new HashMap<>();
    for (String s : argv) {
      int i = s.indexOf('=');
      if (i < 0) throw new IllegalArgumentException("expected key=value: " + s);
      a.put(s.substring(0, i), s.substring(i + 1));
    }
    // A non-numeric frameworkApi stops the build with NumberFormatException.
    int frameworkApi = Integer.parseInt(a.getOrDefault("frameworkApi", "29"));
    Path work = Paths.get(req(a, "work"));
    // An absent jetify key splits to one empty fragment, which unpackAll ignores through its
    // isBlank check.
    List<String> jetify = Arrays.asList(a.getOrDefault("jetify", "").split(","));
    // aars and testAars are optional: paths returns an empty list for a missing key, whereas work
    // is required.
    List<Path> mainAars = unpackAll(paths(a.get("aars")), work.resolve("main"), frameworkApi, jetify);
    List<Path> testAars = unpackAll(paths(a.get("testAars")), work.resolve("test"), frameworkApi, jetify);

    copyClasses(mainAars, Paths.get(req(a, "classes")));
    copyClasses(testAars, Paths.get(req(a, "testClasses")));

    // Only main AARs are linked, so res directories of test-only AARs never reach aapt.
    runAapt(a, mainAars);
    copySources(a);
  }

  // ---------------------------------------------------------------- 5. sources

  static void copySources(Map<String, String> a) throws IOException {
    Path out = Paths.get(req(a, "srcOut"));
    Path exclude = Paths.get(req(a, "exclude"));
    // Exclude entries resolve against the directory that holds the exclude file.
    Path base = exclude.toAbsolutePath().getParent();
    Set<Path> excluded = new HashSet<>();
    for (String line : Files.readAllLines(exclude)) {
      // Everything from the first '#' is cut, so "a/B.java # broken" keeps "a/B.java", and a
      // comment-only line becomes empty and is skipped.
      line = line.replaceFirst("#.*", "").trim();
      if (!line.isEmpty()) excluded.add(base.resolve(line).normalize());
    }
    // Clearing the output first means a file newly excluded or deleted from the sources does not
    // linger from a previous run.
    deleteTree(out);
    for (Path root : paths(a.get("sources"))) {
      if (!Files.isDirectory(root)) continue;
      List<Path> files;
      try (var walk = Files.walk(root)) {
        files = walk.filter(Files::isRegularFile).toList();
      }
      for (Path f : files) {
        // Source paths are made absolute and normalized so they compare equal to the resolved
        // exclude entries.
        if (excluded.contains(f.toAbsolutePath().normalize())) continue;
        // Only the path below the root is kept, so src/main/java/a/B.java under root src/main/java
        // lands at srcOut/a/B.java; when two roots hold the same relative path, the later root's
        // copy remains.
        Path dest = out.resolve(root.relativize(f).toString());
        Files.createDirectories(dest.getParent());
        Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * A missing key and an empty value both fail, with the key named in the message.
   */
  static String req(Map<String, String> a, String k) {
    String v = a.get(k);
    if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing " + k + "=");
    return v;
  }

  /**
   * Splits on the platform path separator (':' on Unix, ';' on Windows), trims each entry and
   * skips blank ones; null gives an empty list.
   */
  static List<Path> paths(String list) {
    List<Path> out = new ArrayList<>();
    if (list == null) return out;
    for (String p : list.split(File.pathSeparator)) {
      if (!p.isBlank()) out.add(Paths.get(p.trim()));
    }
    return out;
  }

  // ---------------------------------------------------------------- 1. unpack + normalize

  @SuppressWarnings("deprecation") // createProcessor3: the jetifier's plainest entry point
  static List<Path> unpackAll(List<Path> aars, Path dest, int frameworkApi, List<String> jetify)
      throws IOException {
    List<Path> dirs = new ArrayList<>();
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = dest.resolve(name);
      Path stamp = dir.resolve(".unpacked");
      // The stamp is made of the absolute path, the byte size and the modification time, so a
      // rebuilt or replaced AAR no longer matches and is unpacked again.
      String id = aar.toAbsolutePath() + " " + Files.size(aar) + " " + Files.getLastModifiedTime(aar).toMillis();
      if (!(Files.exists(stamp) && Files.readString(stamp).equals(id))) {
        // The stale directory is removed whole, so files from an older AAR, or res dirs dropped
        // earlier, cannot mix with the new contents.
        deleteTree(dir);
        // Backslashes become slashes, so a slash-separated fragment also matches Windows paths.
        if (jetify.stream().anyMatch(f -> !f.isBlank() && aar.toString().replace('\\', '/').contains(f))) {
          // The jetified AAR is written beside the unpack directories and unzipped in place of the
          // original.
          Path jetified = dest.resolve(name + "-jetified.aar");
          Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
              false, false, true, false, false, null)
              .transform(Set.of(new FileMapping(aar.toFile(), jetified.toFile())), false);
          System.out.println("AndroidPrep: " + name + ": jetified");
          unzip(jetified, dir, null);
        } else {
          unzip(aar, dir, null);
        }
        String changes = normalizeRes(dir.resolve("res"), frameworkApi);
        if (!changes.isEmpty()) System.out.println("AndroidPrep: " + name + ": " + changes);
        // The stamp is written last, so an unpack that throws leaves no stamp and is redone on the
        // next run.
        Files.writeString(stamp, id);
      }
      dirs.add(dir);
    }
    return dirs;
  }

  /**
   * The qualifier must end the name or precede another '-', so "values-night-v31" yields 31 and a
   * name without -vNN never matches.
   */
  private static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");
  /**
   * Only a bare id tag matches, either self-closing or with an empty body; an id tag with extra
   * attributes is left unchanged.
   */
  private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  private static final Pattern FRACTION_DIMEN =
      Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  /**
   * Captures the whole opening tag of an attr named android:..., so FORMAT later edits only that
   * tag and not format= elsewhere in the file.
   */
  private static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");
  private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  /**
   * Rewrites what aapt v1 cannot read in AAR resources (AGP's resource merger used to smooth
   * these over; aapt2 accepts them):
   *  - res dirs qualified for an API level above framework-res (values-v31 referencing
   *    @android:color/system_*, ...) are dropped; the unqualified fallbacks stay;
   *  - {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>};
   *  - {@code <dimen name="x">30%</dimen>} becomes {@code <item type="dimen" format="fraction">};
   *  - a framework attribute used in a declare-styleable loses its format= (aapt v1 reads it as a
   *    redefinition of android:translationX etc.);
   *  - {@code "@id/x"} outside values/ becomes {@code "@+id/x"} (aapt v1 rejects references to
   *    ids that are declared later or nowhere).
   * Returns a summary of what changed ("" if nothing).
   */
  static String normalizeRes(Path res, int frameworkApi) throws IOException {
    // A library without res returns "", so unpackAll prints nothing for it.
    if (!Files.isDirectory(res)) return "";
    Map<String, Integer> counts = new TreeMap<>();
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
      for (Path d : ds) {
        Matcher v = API_QUALIFIER.matcher(d.getFileName().toString());
        // With frameworkApi 29, values-v31 is deleted, while values-v21 and the plain values
        // directory stay.
        if (v.find() && Integer.parseInt(v.group(1)) > frameworkApi) {
          deleteTree(d);
          counts.merge("dropped " + d.getFileName(), 1, Integer::sum);
        }
      }
    }
    List<Path> files;
    try (var walk = Files.walk(res)) {
      // The XML list is taken after the deletions, so dropped directories are never rewritten.
      files = walk.filter(f -> f.toString().endsWith(".xml")).toList();
    }
    for (Path f : files) {
      String xml = Files.readString(f);
      String out;
      // Every values* directory, such as values-night, gets the value rewrites; layouts, menus and
      // other XML get only the @id rewrite.
      if (f.getParent().getFileName().toString().startsWith("values")) {
        out = replaceAll(ID_TAG, xml, m -> "<item type=\"id\" name=\"" + m.group(1) + "\"/>", counts, "<id> tags");
        out = replaceAll(FRACTION_DIMEN, out,
            m -> "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>",
            counts, "fraction dimens");
        out = replaceAll(ANDROID_ATTR, out, m -> FORMAT.matcher(m.group()).replaceAll(""),
            counts, "android: attrs with format");
      } else {
        // A split with limit -1 keeps trailing empty pieces, so two occurrences give three pieces
        // and a count of 2, even when one of them ends the file.
        int n = xml.split("\"@id/", -1).length - 1;
        out = xml.replace("\"@id/", "\"@+id/");
        if (n > 0) counts.merge("@id/ refs", n, Integer::sum);
      }
      // A file is rewritten only when its text changed.
      if (!out.equals(xml)) Files.writeString(f, out);
    }
    StringBuilder sb = new StringBuilder();
    // Keys come out sorted, and dropped dirs print without a count, so {"<id> tags"=2, "dropped
    // values-v31"=1} prints as "2 <id> tags, dropped values-v31".
    counts.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : ", ").append(k.startsWith("dropped") ? k : v + " " + k));
    return sb.toString();
  }

  interface Replacer { String apply(Matcher m); }

  /**
   * Works like Matcher.replaceAll, but counts only matches whose replacement differs, so an
   * android: attr without format= adds nothing to the summary.
   */
  static String replaceAll(Pattern p, String s, Replacer r, Map<String, Integer> counts, String what) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    int n = 0;
    while (m.find()) {
      String rep = r.apply(m);
      if (!rep.equals(m.group())) n++;
      // quoteReplacement keeps '$' and backslashes in the new text literal, instead of treating
      // them as group references.
      m.appendReplacement(sb, Matcher.quoteReplacement(rep));
    }
    m.appendTail(sb);
    if (n > 0) counts.merge(what, n, Integer::sum);
    return sb.toString();
  }

  // ---------------------------------------------------------------- 2. classes

  static void copyClasses(List<Path> aarDirs, Path classes) throws IOException {
    Files.createDirectories(classes);
    for (Path dir : aarDirs) {
      List<Path> jars = new ArrayList<>();
      // Each AAR contributes classes.jar first, then every jar in libs/.
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
          ds.forEach(jars::add);
        }
      }
      // All jars unpack into one shared directory with REPLACE_EXISTING, so when two jars carry
      // the same entry, the jar unpacked last wins.
      for (Path jar : jars) {
        // everything but the jar's own manifest, signatures and module descriptors
        unzip(jar, classes, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class")
            && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"));
      }
    }
  }

  interface Filter { boolean keep(String name); }

  /**
   * A null filter keeps every file entry; directory entries are skipped because parent directories
   * are created for each file.
   */
  static void unzip(Path zip, Path dest, Filter filter) throws IOException {
    Files.createDirectories(dest);
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || (filter != null && !filter.keep(e.getName()))) continue;
        Path out = dest.resolve(e.getName()).normalize();
        // An entry whose normalized path leaves dest, such as "../x", aborts the whole unzip with
        // an IOException.
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName() + " in " + zip);
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Reverse path order lists children before their parents, so each directory is already empty
   * when it is deleted; an absent path is a no-op.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var walk = Files.walk(p)) {
      walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
    }
  }

  static String manifestPackage(Path manifest) throws Exception {
    var dbf = DocumentBuilderFactory.newInstance();
    // DOM's getAttribute gives an empty string when the package attribute is absent, and runAapt
    // treats that as having no library package.
    return dbf.newDocumentBuilder().parse(manifest.toFile()).getDocumentElement().getAttribute("package");
  }

  // ---------------------------------------------------------------- 3. aapt

  static void runAapt(Map<String, String> a, List<Path> aarDirs) throws Exception {
    Path manifest = Paths.get(req(a, "manifest"));
    Path rOut = Paths.get(req(a, "rOut"));
    Path apkOut = Paths.get(req(a, "apkOut"));
    // aapt writes its R.txt into this sibling directory, and writeLibraryRClasses reads it from
    // there.
    Path symbols = apkOut.resolveSibling("aapt-symbols");
    String appPackage = manifestPackage(manifest);
    Set<String> skipR = new HashSet<>(Arrays.asList(a.getOrDefault("skipR", "").split(",")));

    // -m makes package directories under -J, --auto-add-overlay lets an overlay add resources the
    // base lacks, and -I links against framework-res.
    List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", manifest.toString(), "-I", req(a, "framework")));
    Path appRes = Paths.get(req(a, "res"));
    // The app's res is added first, so it takes precedence over every AAR overlay added after it.
    if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
    // library package -> R.txt files of the AARs with that package (only AARs that have resources)
    Map<String, List<Path>> libraries = new LinkedHashMap<>();
    for (Path dir : aarDirs) {
      Path res = dir.resolve("res");
      if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
      Path rTxt = dir.resolve("R.txt");
      Path m = dir.resolve("AndroidManifest.xml");
      // Only AARs with both a manifest and a non-empty R.txt get an R class; AARs sharing a
      // package pool their R.txt files.
      if (Files.exists(m) && Files.exists(rTxt) && Files.size(rTxt) > 0) {
        String pkg = manifestPackage(m);
        // The app's own package is excluded because aapt's -J output already holds its R.java.
        if (!pkg.isEmpty() && !pkg.equals(appPackage) && !skipR.contains(pkg)) {
          libraries.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rTxt);
        }
      }
    }
    String assets = a.get("assets");
    if (assets != null && Files.isDirectory(Paths.get(assets))) cmd.addAll(List.of("-A", assets));
    // rOut is cleared, so an R class of a library that is no longer a dependency does not survive.
    deleteTree(rOut);
    deleteTree(symbols);
    Files.createDirectories(rOut);
    Files.createDirectories(symbols);
    cmd.addAll(List.of("-J", rOut.toString(), "--output-text-symbols", symbols.toString(),
        "-F", apkOut.toString()));

    Path cmdFile = apkOut.resolveSibling("aapt-command.txt");
    // The command is saved before running, joined with backslash-newline continuations, so the
    // failure message can point to a file that can be pasted into a shell.
    Files.writeString(cmdFile, String.join(" \\\n  ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // Output, with stderr merged in, is read fully before waitFor, so aapt cannot block on a full
    // pipe.
    String out = new String(p.getInputStream().readAllBytes());
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(out);
      throw new IllegalStateException("aapt failed with exit code " + rc + " (command in " + cmdFile + ")");
    }
    if (!out.isBlank()) System.out.print(out);

    // The app values come from the R.txt this run just produced, so they match the R.java written
    // beside them.
    writeLibraryRClasses(symbols.resolve("R.txt"), libraries, extraSymbols(a.get("extraR")), rOut);
  }

  /**
   * extraR: "package:type/name,..." - app resources that the code reads through a library's R
   * class although the library's R.txt lacks them (com.king.zxing.R.id.line names an id of the
   * app's own item layout). Each is added to that library's R with the app's value, so it finds
   * the same view as R.id.line. Returns package -> "type name" entries.
   */
  static Map<String, List<String>> extraSymbols(String list) {
    // "com.king.zxing:id/line" gives {"com.king.zxing": ["id line"]}; the "type name" form matches
    // the app map keys in writeLibraryRClasses.
    Map<String, List<String>> extra = new HashMap<>();
    if (list == null) return extra;
    for (String item : list.split(",")) {
      Matcher m = Pattern.compile("([\\w.]+):(\\w+)/(\\w+)").matcher(item.trim());
      // A malformed entry stops the build.
      if (!m.matches()) throw new IllegalArgumentException("extraR: expected package:type/name, got " + item);
      extra.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(m.group(2) + " " + m.group(3));
    }
    return extra;
  }

  // ---------------------------------------------------------------- 4. library R classes

  /**
   * Each library gets an R class with only the symbols in its own R.txt, valued as aapt linked
   * them for the app (aapt's --extra-packages would instead copy the whole app R, ~2.4 MB of
   * source, into every library package).
   */
  static void writeLibraryRClasses(Path appRTxt, Map<String, List<Path>> libraries,
      Map<String, List<String>> extra, Path rOut) throws IOException {
    Map<String, String> app = new HashMap<>(); // "type name" -> value
    for (String line : Files.readAllLines(appRTxt)) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) app.put(f[1] + " " + f[2], f[3]);
    }
    int missing = 0;
    for (Map.Entry<String, List<Path>> lib : libraries.entrySet()) {
      // TreeMaps at both levels make the output sorted and repeatable; a name that appears in
      // several R.txt files of one package collapses to one field.
      Map<String, Map<String, String>> types = new TreeMap<>(); // type -> name -> "javaType value"
      for (Path rTxt : lib.getValue()) {
        for (String line : Files.readAllLines(rTxt)) {
          String[] f = line.split(" ", 4);
          if (f.length < 3) continue;
          // The library's own value is discarded, and the value aapt linked for the app is used.
          String value = app.get(f[1] + " " + f[2]);
          if (value == null) { // a symbol of another version of a dependency, or API > 29 only
            missing++;
            value = f[0].equals("int[]") ? "{ }" : "0";
          }
          // The Java type comes from the library's line, so int[] styleables stay arrays.
          types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], f[0] + " " + value);
        }
      }
      for (String symbol : extra.getOrDefault(lib.getKey(), List.of())) {
        String value = app.get(symbol);
        // An extra symbol the app lacks is a hard error, unlike a missing library symbol, which
        // becomes 0.
        if (value == null) throw new IllegalStateException("extraR: the app has no resource " + symbol);
        String[] f = symbol.split(" ");
        types.computeIfAbsent(f[0], k -> new TreeMap<>()).put(f[1], "int " + value);
      }
      StringBuilder java = new StringBuilder()
          .append("/* Generated by AndroidPrep from the library's R.txt and the app's aapt symbols. */\n")
          .append("package ").append(lib.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
        java.append("  public static final class ").append(t.getKey())
            .append(" {\n    private ").append(t.getKey()).append("() {}\n");
        for (Map.Entry<String, String> field : t.getValue().entrySet()) {
          // Java types hold no space, so "int 0x7f0a0042" splits at the first space into the field
          // "public static final int line = 0x7f0a0042;".
          int sp = field.getValue().indexOf(' ');
          java.append("    public static final ").append(field.getValue(), 0, sp).append(' ')
              .append(field.getKey()).append(" = ").append(field.getValue().substring(sp + 1)).append(";\n");
        }
        java.append("  }\n");
      }
      java.append("}\n");
      // Package a.b produces rOut/a/b/R.java.
      Path file = rOut.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(file.getParent());
      Files.writeString(file, java);
    }
    if (missing > 0) {
      System.out.println("AndroidPrep: " + missing + " library R fields name no linked resource (set to 0)");
    }
  }
}
