/*
 * The one build helper of this Maven-only Android build (run by exec-maven-plugin, JDK only).
 *
 *  1. Staged inclusion: copies src/main/java and stubs/ to the compiled source folder, less the files that
 *     the staged list names (a path a line, then its reason), and prints how many are still out.
 *  2. AARs: unzips classes.jar and libs/*.jar of every AAR into target/classes (Maven puts no AAR on a class path).
 *  3. Resources: compiles the app's res with the AARs' res using Debian's aapt 1, so that every resource gets the
 *     id that the given R.java gives it (public.xml from R.java; attr and anim type ids traded for aapt 1 and
 *     traded back in the compiled table and XML); writes one R class per library package from its R.txt, and
 *     Robolectric's test_config.properties.
 */
import java.io.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * main parses key=value arguments into the shared arg map and then runs three steps in a fixed
 * order: stage copies sources and picks the Dagger inputs, unpackAars fills the class folder and
 * returns one Aar record per archive, and resources uses those records to rewrite library res,
 * declare public ids and ids, run aapt and write library R classes. Ids stay in step through one
 * trade: swapType moves given ids into aapt 1's numbering for public.xml, TypeSwap moves the
 * compiled package back, and swapNumbers does the same to aapt's R.java before checkGiven
 * compares. A failed aapt run or any id that differs from the given R.java ends the run with an
 * IllegalStateException.
 */
public class AndroidPrep {
    /**
     * Namespace used when setting android: attributes on a parent and when declaring the prefix on
     * extracted files.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Namespace of inline aapt:attr elements; its text showing up in a non-values library file is
     * what triggers extraction.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /**
     * Framework resource package passed to aapt with -I, so android: references and framework
     * attrs resolve against it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Filled once by main and read by every step; a key the code asks for but the arguments lack
     * gives null, and Paths.get then fails.
     */
    static Map<String, String> arg = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Splits at the first '=', so a value may itself hold '='; an argument with no '=' makes
        // substring throw, and a repeated key keeps its last value.
        for (String a : args) { int i = a.indexOf('='); arg.put(a.substring(0, i), a.substring(i + 1)); }
        long t0 = System.currentTimeMillis();
        // Order matters: stage fills stagedSrc before daggerSources walks it, and resources needs
        // the Aar list that unpackAars returns.
        stage();
        List<Aar> aars = unpackAars();
        resources(aars);
        System.out.printf("[android-prep] done in %d ms%n", System.currentTimeMillis() - t0);
    }

    // ---------------------------------------------------------------- 1. staged inclusion

    static void stage() throws IOException {
        // A TreeSet keeps each listed path once, in sorted order.
        Set<String> staged = new TreeSet<>();
        Path list = Paths.get(arg.get("staged"));
        // Without a list file nothing is staged out, so every source gets copied.
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                String l = line.trim();
                if (l.isEmpty() || l.startsWith("#")) continue;
                // Only the first whitespace-separated word counts as the path; the rest of the
                // line is its reason. Blank lines and # lines were skipped above.
                staged.add(l.split("\\s+", 2)[0]);
            }
        }
        // Stubs come as a second root: they are copied as well but never counted or staged out.
        int[] main = copyStaged(staged, "src/main/java/", Paths.get(arg.get("stagedSrc")),
                Paths.get(arg.get("src")), Paths.get(arg.get("stubs")));
        int[] test = copyStaged(staged, "src/test/java/", Paths.get(arg.get("stagedTest")), Paths.get(arg.get("testSrc")));
        System.out.printf("[android-prep] staged inclusion: %d of %d files of src/main/java and %d of %d of src/test/java still out (%s)%n",
                main[0], main[1], test[0], test[1], list.getFileName());
        // Runs after copyStaged, so only files that made it into stagedSrc can be picked.
        daggerSources(Paths.get(arg.get("stagedSrc")), Paths.get(arg.get("daggerSrc")));
    }

    /**
     * The sources that dagger-compiler processes: the component, Hilt_App, and each ViewModel module whose
     * factory no hand-kept file gives (dagger writes factories only for the modules it compiles).
     */
    static void daggerSources(Path staged, Path out) throws IOException {
        // Out is cleared first, so modules no longer picked don't linger, and plain Files.copy
        // without REPLACE_EXISTING cannot collide.
        deleteTree(out);
        List<Path> files;
        try (Stream<Path> s = Files.walk(staged)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            String n = f.getFileName().toString();
            // Example: Foo_HiltModules.java is taken unless
            // Foo_HiltModules_KeyModule_ProvideFactory.java sits in the same folder.
            boolean take = n.equals("App_HiltComponents.java") || n.equals("Hilt_App.java")
                    || (n.endsWith("_HiltModules.java")
                        && !Files.exists(f.resolveSibling(n.replace(".java", "_KeyModule_ProvideFactory.java"))));
            if (!take) continue;
            // Keeps the package folder layout relative to the staged root.
            Path to = out.resolve(staged.relativize(f).toString());
            Files.createDirectories(to.getParent());
            Files.copy(f, to);
        }
    }

    /** Copies the sources of the roots to out, less the staged files of the first root; gives {out, total}. */
    static int[] copyStaged(Set<String> staged, String prefix, Path out, Path... roots) throws IOException {
        // Keyed by path relative to its root; a later root's file with the same relative path
        // replaces an earlier one, so a stub can stand in for a src file, even a staged-out one.
        Map<String, Path> wanted = new TreeMap<>();
        int total = 0, left = 0;
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                String n = f.toString();
                if (!n.endsWith(".kt") && !n.endsWith(".java")) continue;
                String rel = root.relativize(f).toString();
                // Reference comparison with roots[0]: only the first root is counted and checked
                // against the list, never the stubs.
                if (root == roots[0]) total++;
                // Example: with prefix src/main/java/ and rel a/B.kt, the list line
                // src/main/java/a/B.kt keeps that file out and adds one to left.
                if (root == roots[0] && staged.contains(prefix + rel)) { left++; continue; }
                wanted.put(rel, f);
            }
        }
        // Deletes files in out that no root supplies now, including staged-out files left by an
        // earlier run; any file type, not only sources.
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                    if (!wanted.containsKey(out.relativize(f).toString())) Files.delete(f);
            }
        }
        for (Map.Entry<String, Path> e : wanted.entrySet()) {
            Path to = out.resolve(e.getKey());
            // Same modification time and size means unchanged and skipped; COPY_ATTRIBUTES below
            // keeps the source's time on the copy, which is what lets this check hit on the next
            // run.
            if (Files.exists(to) && Files.getLastModifiedTime(to).equals(Files.getLastModifiedTime(e.getValue()))
                    && Files.size(to) == Files.size(e.getValue())) continue;
            Files.createDirectories(to.getParent());
            Files.copy(e.getValue(), to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
        }
        // Left first, then total, the order in which stage prints them.
        return new int[]{left, total};
    }

    // ---------------------------------------------------------------- 2. AARs

    static class Aar { String name; Path res; String pkg; List<String> rtxt = List.of(); }

    static List<Aar> unpackAars() throws IOException {
        Path aarDir = Paths.get(arg.get("aars")), classes = Paths.get(arg.get("classes"));
        Path work = Paths.get(arg.get("work"), "aar");
        List<Aar> list = new ArrayList<>();
        // No aars folder gives an empty list, and resources then works with the app res alone.
        if (!Files.isDirectory(aarDir)) return list;
        List<Path> files;
        // Sorted by file name: a later archive overwrites an earlier one's class of the same path,
        // and the first archive of a package wins in the R class step.
        try (Stream<Path> s = Files.list(aarDir)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path f : files) {
            Aar a = new Aar();
            a.name = f.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(a.name);
            // The extracted res is rewritten in place later, so each run starts from a fresh copy.
            deleteTree(dir);
            Files.createDirectories(dir);
            try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(f)))) {
                ZipEntry e;
                while ((e = zin.getNextEntry()) != null) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Nested jars are read straight from the AAR stream without a temp file;
                    // NonClosing keeps a close of the nested stream from closing the outer one.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(new ZipInputStream(new NonClosing(zin)), classes);
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path to = dir.resolve(n);
                        Files.createDirectories(to.getParent());
                        // Copies just the current entry's bytes, since a ZipInputStream ends each
                        // read at the entry's end.
                        Files.copy(zin, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            if (Files.exists(dir.resolve("AndroidManifest.xml"))) {
                // The first package="..." in the manifest text gives the package; no match leaves
                // pkg null, which keeps this AAR from getting an R class.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) a.pkg = m.group(1);
            }
            // Without R.txt, rtxt stays the empty list and no R class is written for this AAR.
            if (Files.exists(dir.resolve("R.txt"))) a.rtxt = Files.readAllLines(dir.resolve("R.txt"));
            // Without a res folder, res stays null and the resource steps skip the AAR.
            if (Files.isDirectory(dir.resolve("res"))) a.res = dir.resolve("res");
            list.add(a);
        }
        System.out.printf("[android-prep] %d AARs unpacked into %s%n", list.size(), classes);
        return list;
    }

    /**
     * Each jar file lands under classes at its own path, replacing any file already there; the jar
     * manifest is skipped.
     */
    static void unjar(ZipInputStream jar, Path classes) throws IOException {
        ZipEntry e;
        while ((e = jar.getNextEntry()) != null) {
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
            Path to = classes.resolve(e.getName());
            Files.createDirectories(to.getParent());
            Files.copy(jar, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Wrapper whose close does nothing, so the underlying AAR stream stays open.
     */
    static class NonClosing extends FilterInputStream {
        NonClosing(InputStream in) { super(in); }
        @Override public void close() {}
    }

    // ---------------------------------------------------------------- 3. resources

    static void resources(List<Aar> aars) throws Exception {
        Path work = Paths.get(arg.get("work"));
        Path appRes = work.resolve("app-res"), publicRes = work.resolve("public-res"), idsRes = work.resolve("ids-res");
        // Each work folder starts empty on every run; r-full is made again at once because aapt
        // writes its R.java under it.
        for (Path p : new Path[]{appRes, publicRes, idsRes, work.resolve("r-full")}) deleteTree(p);
        Files.createDirectories(work.resolve("r-full"));

        // app res: copied as is, but res/navigation becomes xml/navigation__X + a navigation alias
        Path res = Paths.get(arg.get("res"));
        Files.createDirectories(appRes.resolve("values"));
        if (Files.isDirectory(res)) {
            List<Path> dirs;
            try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
            for (Path d : dirs) {
                String dn = d.getFileName().toString();
                // Example: res/navigation-w600dp/main.xml becomes xml-w600dp/navigation__main.xml,
                // and values-w600dp/navigation_aliases.xml declares navigation/main as
                // @xml/navigation__main.
                if (dn.equals("navigation") || dn.startsWith("navigation-")) {
                    String q = dn.substring("navigation".length());
                    Path xml = appRes.resolve("xml" + q);
                    Files.createDirectories(xml);
                    StringBuilder alias = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
                    for (Path f : listFiles(d)) {
                        String base = f.getFileName().toString().replaceAll("\\.xml$", "");
                        // No replace option is needed: app-res was deleted above, so nothing is
                        // there yet.
                        Files.copy(f, xml.resolve("navigation__" + base + ".xml"));
                        alias.append("  <item type=\"navigation\" name=\"").append(base).append("\">@xml/navigation__").append(base).append("</item>\n");
                    }
                    Files.createDirectories(appRes.resolve("values" + q));
                    // One alias file per navigation folder, holding an empty resources element if
                    // the folder had no files.
                    Files.writeString(appRes.resolve("values" + q).resolve("navigation_aliases.xml"), alias + "</resources>\n");
                } else {
                    copyTree(d, appRes.resolve(dn));
                }
            }
        }

        // library res: translated for aapt 1
        List<Path> libRes = new ArrayList<>();
        // Macros of all AARs go into one map before any file is rewritten, so one library's files
        // can use another's macros; a name defined twice keeps the later AAR's value.
        Map<String, String> macros = new HashMap<>();
        for (Aar a : aars) if (a.res != null) collectMacros(a.res, macros);
        for (Aar a : aars) {
            if (a.res == null) continue;
            // Rewrites the unpacked copy under work, not the AAR itself.
            fixLibraryRes(a.res, macros);
            libRes.add(a.res);
        }

        // ids of every res folder, declared up front
        Set<String> ids = new TreeSet<>();
        // Matches both @id/x and @+id/x; the name may contain dots.
        Pattern idp = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        List<Path> allRes = new ArrayList<>(); allRes.add(appRes); allRes.addAll(libRes);
        // Every XML file at any depth counts, values files included, from the app and from each
        // library.
        for (Path r : allRes) for (Path f : walkFiles(r)) if (f.toString().endsWith(".xml")) {
            Matcher m = idp.matcher(Files.readString(f));
            while (m.find()) ids.add(m.group(1));
        }

        // public.xml from the given R.java
        RJava given = RJava.parse(Files.readString(Paths.get(arg.get("rjava"))));
        // Only the app res is searched, so a name that only a library defines is recorded as
        // missing.
        Map<String, Set<String>> defined = definedResources(appRes);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        List<String> missing = new ArrayList<>();
        int publics = 0;
        for (Map.Entry<String, Map<String, Integer>> t : given.ints.entrySet()) {
            String type = t.getKey();
            // Styleables are not declared as public resources.
            if (type.equals("styleable")) continue;
            Set<String> have = defined.getOrDefault(type, Set.of());
            Map<String, String> byField = new HashMap<>();
            // R.java fields turn dots into underscores, and this maps them back: resource
            // Theme.App has field Theme_App, so Theme_App leads to Theme.App.
            for (String n : have) byField.put(n.replace('.', '_'), n);
            for (Map.Entry<String, Integer> f : t.getValue().entrySet()) {
                String name = byField.get(f.getKey());
                // An id needs no definition: every id R.java names is also declared through
                // ids-res, so its field name is used as is.
                if (type.equals("id")) { name = f.getKey(); ids.add(name); }
                if (name == null) { missing.add(type + "/" + f.getKey()); continue; }
                // Example: an attr given as 0x7f040007 is declared at 0x7f010007, since aapt 1
                // needs attr at type 1; TypeSwap moves it back after compiling.
                int id = swapType(f.getValue());
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                publics++;
            }
        }
        Files.createDirectories(publicRes.resolve("values"));
        Files.writeString(publicRes.resolve("values/public.xml"), pub + "</resources>\n");
        StringBuilder idx = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String i : ids) idx.append("  <item type=\"id\" name=\"").append(i).append("\"/>\n");
        Files.createDirectories(idsRes.resolve("values"));
        Files.writeString(idsRes.resolve("values/ids.xml"), idx + "</resources>\n");
        // Written on every run, as an empty file when nothing is missing.
        Files.write(work.resolve("missing-resources.txt"), missing);
        System.out.printf("[android-prep] %d public ids from R.java; %d resources named in R.java are not in res yet (%s)%n",
                publics, missing.size(), work.resolve("missing-resources.txt"));

        // aapt 1
        Path apk = Paths.get(arg.get("apk"));
        Files.deleteIfExists(apk);
        // -m puts R.java in package folders under -J; aapt 1 gives earlier -S folders precedence,
        // so public-res comes first and ids-res last, and --auto-add-overlay lets later folders
        // add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "--no-crunch", "-M", arg.get("manifest"), "-I", FRAMEWORK, "-J", work.resolve("r-full").toString(),
                "-F", apk.toString(), "-S", publicRes.toString(), "-S", appRes.toString()));
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.add("-S"); cmd.add(idsRes.toString());
        Path assets = Paths.get(arg.get("assets"));
        // The assets folder is passed only if it exists; the test config names its path either
        // way.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Output and errors are merged and read in full before waitFor, so a full pipe cannot
        // stall aapt; the text is shown only when aapt fails.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.out.println(outText);
            throw new IllegalStateException("aapt failed");
        }

        // attr back to its R.java type id, anim back to 0x01
        TypeSwap.apk(apk);
        Path rOut;
        // aapt writes R.java somewhere under r-full in its package folder; the first one found is
        // used, and none found fails the run.
        try (Stream<Path> s = Files.walk(work.resolve("r-full"))) { rOut = s.filter(f -> f.getFileName().toString().equals("R.java")).findFirst().orElseThrow(); }
        // aapt's R.java still has aapt 1 numbering, so the 0x7f01 and 0x7f04 prefixes are traded
        // back before the comparison.
        RJava linked = RJava.parse(swapNumbers(Files.readString(rOut)));
        checkGiven(given, linked);

        // library R classes from their R.txt
        Path gen = Paths.get(arg.get("gen"));
        // gen is cleared so R classes of AARs no longer present disappear.
        deleteTree(gen);
        Path src = Paths.get(arg.get("src"));
        Set<String> done = new HashSet<>();
        List<String> missingLib = new ArrayList<>();
        int written = 0;
        for (Aar a : aars) {
            // add returns false for a second AAR with the same package, so the first in sorted
            // order wins.
            if (a.pkg == null || a.rtxt.isEmpty() || !done.add(a.pkg)) continue;
            String rel = a.pkg.replace('.', '/') + "/R.java";
            // A hand-kept R.java for that package in src takes the place of a generated one.
            if (Files.exists(src.resolve(rel))) continue;
            Path to = gen.resolve(rel);
            Files.createDirectories(to.getParent());
            Files.writeString(to, libraryR(a, linked, missingLib));
            written++;
        }
        Files.write(work.resolve("missing-library-symbols.txt"), missingLib);
        System.out.printf("[android-prep] %d library R classes written; %d R.txt symbols have no resource%n", written, missingLib.size());

        // Robolectric
        Path tc = Paths.get(arg.get("testconfig"));
        Files.createDirectories(tc.getParent());
        // Paths are made absolute so the properties hold wherever the tests run; the assets path
        // is written even when the folder doesn't exist.
        Files.writeString(tc, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + Paths.get(arg.get("manifest")).toAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                + "android_custom_package=com.valdarix.fling\n");
    }

    /** Every resource the app res defines: type -> names (values by parsing, files by folder and name). */
    static Map<String, Set<String>> definedResources(Path res) throws Exception {
        Map<String, Set<String>> out = new HashMap<>();
        for (Path d : listDirs(res)) {
            // The type is the folder name before the first qualifier: drawable-hdpi gives
            // drawable.
            String type = d.getFileName().toString().split("-")[0];
            for (Path f : listFiles(d)) {
                if (!type.equals("values")) {
                    String n = f.getFileName().toString();
                    // Example: btn.9.png gives btn, icon.webp gives icon, and a name with no dot
                    // stays as it is.
                    n = n.endsWith(".9.png") ? n.substring(0, n.length() - 6) : n.replaceAll("\\.[^.]*$", "");
                    out.computeIfAbsent(type, k -> new TreeSet<>()).add(n);
                    continue;
                }
                Document doc = parse(f);
                // Only direct children of the root define resources here; attrs inside
                // declare-styleable are handled in their own case.
                for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (!(n instanceof Element)) continue;
                    Element e = (Element) n;
                    String tag = e.getTagName(), name = e.getAttribute("name");
                    String t;
                    switch (tag) {
                        // An item takes its type from the type attribute; one without it gives an
                        // empty type and is skipped below.
                        case "item": t = e.getAttribute("type"); break;
                        case "string-array": case "integer-array": t = "array"; break;
                        case "declare-styleable":
                            t = "styleable";
                            // Finds attrs at any depth in the block; android: attrs belong to the
                            // framework, so only the others count as app attrs.
                            NodeList attrs = e.getElementsByTagName("attr");
                            for (int i = 0; i < attrs.getLength(); i++) {
                                String an = ((Element) attrs.item(i)).getAttribute("name");
                                if (!an.startsWith("android:")) out.computeIfAbsent("attr", k -> new TreeSet<>()).add(an);
                            }
                            break;
                        case "eat-comment": continue;
                        // Tags such as string, color, dimen, style or attr already are the type
                        // name.
                        default: t = tag;
                    }
                    // Elements lacking a type or a name add nothing.
                    if (!t.isEmpty() && !name.isEmpty()) out.computeIfAbsent(t, k -> new TreeSet<>()).add(name);
                }
            }
        }
        return out;
    }

    static void checkGiven(RJava given, RJava linked) {
        int wrong = 0;
        for (Map.Entry<String, Map<String, Integer>> t : given.ints.entrySet()) {
            if (t.getKey().equals("styleable")) continue;
            // A type aapt did not produce gives an empty map, so all its fields are skipped.
            Map<String, Integer> l = linked.ints.getOrDefault(t.getKey(), Map.of());
            for (Map.Entry<String, Integer> f : t.getValue().entrySet()) {
                Integer v = l.get(f.getKey());
                // A field absent from the linked R.java is not counted; only an id that differs is
                // an error.
                if (v != null && !v.equals(f.getValue())) {
                    // At most 20 mismatches are printed, but counting goes on past them.
                    if (wrong++ < 20) System.out.printf("[android-prep] WARNING %s/%s is 0x%08x in the table, 0x%08x in R.java%n",
                            t.getKey(), f.getKey(), v, f.getValue());
                }
            }
        }
        // Any mismatch fails the build with the full count.
        if (wrong > 0) throw new IllegalStateException(wrong + " resources got another id than R.java gives");
    }

    static String libraryR(Aar a, RJava linked, List<String> missing) {
        // TreeMap, so the nested classes come out in alphabetical order.
        Map<String, StringBuilder> types = new TreeMap<>();
        // Insertion order keeps styleables in their R.txt order.
        Map<String, List<String[]>> styleIdx = new LinkedHashMap<>();
        Map<String, int[]> styleArr = new LinkedHashMap<>();
        for (String line : a.rtxt) {
            // R.txt lines read "int type name value", "int[] styleable Name { ... }" or "int
            // styleable Name_attr index"; the limit of 4 keeps the whole brace list in w[3].
            String[] w = line.trim().split("\\s+", 4);
            if (w.length < 4) continue;
            String type = w[1], name = w[2];
            if (type.equals("styleable")) {
                if (w[0].equals("int[]")) {
                    String body = w[3].replaceAll("[{}\\s]", "");
                    // Hex goes through Long, so ids at or above 0x80000000 wrap to a negative int
                    // instead of failing.
                    int[] vals = body.isEmpty() ? new int[0] : Arrays.stream(body.split(",")).mapToInt(x -> x.startsWith("0x") ? (int) Long.parseLong(x.substring(2), 16) : Integer.parseInt(x)).toArray();
                    styleArr.put(name, vals);
                    // Its index list starts empty and fills with later lines, so an index line
                    // read before its array line matches nothing and is dropped.
                    styleIdx.put(name, new ArrayList<>());
                } else {
                    for (String s : styleIdx.keySet()) {
                        // Example: with Foo and Foo_Bar known, Foo_Bar_baz matches both; the
                        // longest, Foo_Bar, takes it as attr baz at the index in w[3].
                        if (name.startsWith(s + "_") && name.length() > s.length() + 1) {
                            // longest matching styleable prefix wins
                            String best = styleIdx.keySet().stream().filter(k -> name.startsWith(k + "_")).max(Comparator.comparingInt(String::length)).get();
                            styleIdx.get(best).add(new String[]{name.substring(best.length() + 1), w[3]});
                            break;
                        }
                    }
                }
                continue;
            }
            // Plain values come from the linked table, not from R.txt, so they match what was
            // actually compiled; a symbol absent there is recorded and left out.
            Integer v = linked.ints.getOrDefault(type, Map.of()).get(name);
            if (v == null) { missing.add(a.name + " " + type + "/" + name); continue; }
            types.computeIfAbsent(type, k -> new StringBuilder()).append(String.format("    public static int %s = 0x%08x;%n", name, v));
        }
        StringBuilder st = new StringBuilder();
        Map<String, Integer> attrs = linked.ints.getOrDefault("attr", Map.of());
        for (Map.Entry<String, List<String[]>> s : styleIdx.entrySet()) {
            int[] orig = styleArr.get(s.getKey());
            List<long[]> items = new ArrayList<>();
            List<String> names = new ArrayList<>();
            boolean ok = true;
            for (String[] e : s.getValue()) {
                int pos = Integer.parseInt(e[1]);
                int id;
                // An android_ attr keeps the framework id the R.txt array held at that index.
                if (e[0].startsWith("android_")) id = orig[pos];
                else {
                    Integer v = attrs.get(e[0]);
                    // One unknown attr drops the whole styleable, array and indexes both.
                    if (v == null) { missing.add(a.name + " styleable/" + s.getKey() + "_" + e[0]); ok = false; break; }
                    id = v;
                }
                // Keeps the position in names so each name follows its id through the sort; the
                // mask makes ids compare as unsigned.
                items.add(new long[]{id & 0xffffffffL, names.size()});
                names.add(e[0]);
            }
            if (!ok) continue;
            // Sorted ascending by id, and indexes are positions in the sorted array. Example:
            // mine=0x7f040003 and android_text=0x0101014f give { 0x0101014f, 0x7f040003 }, with
            // _android_text = 0 and _mine = 1.
            items.sort(Comparator.comparingLong(x -> x[0]));
            st.append("    public static int[] ").append(s.getKey()).append(" = {");
            for (int i = 0; i < items.size(); i++) st.append(i == 0 ? " " : ", ").append(String.format("0x%08x", items.get(i)[0]));
            st.append(" };\n");
            for (int i = 0; i < items.size(); i++)
                st.append(String.format("    public static int %s_%s = %d;%n", s.getKey(), names.get((int) items.get(i)[1]), i));
        }
        // The styleable class appears only when at least one styleable survived.
        if (st.length() > 0) types.put("styleable", st);
        StringBuilder out = new StringBuilder("/* R of " + a.pkg + ", written by build/AndroidPrep.java from " + a.name + "'s R.txt */\n");
        out.append("package ").append(a.pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            out.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        return out.append("}\n").toString();
    }

    /** The R class that a build gives: int fields by type, styleable arrays kept as text. */
    static class RJava {
        /**
         * Type name to field name to value, both levels sorted.
         */
        Map<String, Map<String, Integer>> ints = new TreeMap<>();
        static RJava parse(String text) {
            RJava r = new RJava();
            String type = null;
            Pattern cls = Pattern.compile("class\\s+(\\w+)\\s*\\{");
            // int must be followed by whitespace, so int[] lines never match and styleable arrays
            // are not kept; styleable index ints are.
            Pattern fld = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
            // Line by line: any class line other than R makes its name the current type, and field
            // lines before the first inner class are ignored.
            for (String line : text.split("\n")) {
                Matcher m = cls.matcher(line);
                if (m.find() && !m.group(1).equals("R")) { type = m.group(1); continue; }
                m = fld.matcher(line);
                if (type != null && m.find()) {
                    String v = m.group(2);
                    // Hex goes through Long so values from 0x80000000 up fit as negative ints.
                    int val = v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : Integer.parseInt(v);
                    r.ints.computeIfAbsent(type, k -> new TreeMap<>()).put(m.group(1), val);
                }
            }
            return r;
        }
    }

    static String swapNumbers(String text) {
        // Trades 0x7f01 and 0x7f04 prefixes followed by exactly four hex digits in one pass, so no
        // number is traded twice: 0x7f010003 becomes 0x7f040003 and 0x7f04000a becomes 0x7f01000a.
        Matcher m = Pattern.compile("0x7f0([14])([0-9a-fA-F]{4})").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "4" : "1") + m.group(2));
        m.appendTail(sb);
        return sb.toString();
    }

    /** attr (0x04 in the given R.java) and anim (0x01) trade type ids: aapt 1 needs attr at type 1. */
    static int swapType(int id) {
        // Only app ids with top byte 0x7f change; a framework id such as 0x01010000 passes
        // through.
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >>> 16) & 0xff;
        // Example: 0x7f010005 becomes 0x7f040005 and 0x7f040005 becomes 0x7f010005; applying it
        // twice gives back the input.
        if (t == 1) return (id & 0xff00ffff) | (4 << 16);
        if (t == 4) return (id & 0xff00ffff) | (1 << 16);
        return id;
    }

    // ---------------------------------------------------------------- library res for aapt 1

    static void collectMacros(Path res, Map<String, String> macros) throws Exception {
        for (Path d : listDirs(res)) {
            if (!d.getFileName().toString().startsWith("values")) continue;
            for (Path f : listFiles(d)) {
                String t = Files.readString(f);
                if (!t.contains("<macro")) continue;
                // Only macros whose body is plain text match; the body is trimmed, and a name seen
                // again replaces the earlier value.
                Matcher m = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>").matcher(t);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * A vN qualifier as a whole dash-separated segment; values-v31 yields 31.
     */
    static final Pattern API = Pattern.compile("(^|-)v(\\d+)($|-)");

    static void fixLibraryRes(Path res, Map<String, String> macros) throws Exception {
        for (Path d : listDirs(res)) {
            Matcher m = API.matcher(d.getFileName().toString());
            // Folders for API 30 and above are deleted outright: values-v31 and drawable-v30 go,
            // values-v29 stays.
            if (m.find() && Integer.parseInt(m.group(2)) >= 30) { deleteTree(d); continue; }
            boolean values = d.getFileName().toString().startsWith("values");
            for (Path f : listFiles(d)) {
                if (!f.toString().endsWith(".xml")) continue;
                String t = Files.readString(f), o = t;
                if (t.contains("@macro/")) {
                    // Up to five rounds, so a macro whose value names another macro resolves too;
                    // a name not in the map is left as written.
                    for (int round = 0; round < 5 && t.contains("@macro/"); round++) {
                        Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                        StringBuilder sb = new StringBuilder();
                        while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), mm.group())));
                        mm.appendTail(sb);
                        t = sb.toString();
                    }
                }
                if (values) {
                    // Macro definitions are dropped once their uses are expanded.
                    t = t.replaceAll("<macro\\s+name=\"[^\"]+\"\\s*>[^<]*</macro>", "");
                    // <id name="x"/> becomes <item type="id" name="x"/>.
                    t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    // Only dimens whose value ends in % become items.
                    t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                    if (t.contains("declare-styleable")) t = fixStyleables(t);
                    // The file is written only when the text changed.
                    if (!t.equals(o)) Files.writeString(f, t);
                } else {
                    // Written before extraction because extractInlineAttrs reparses the file from
                    // disk; in the other order the macro expansion would be lost.
                    if (!t.equals(o)) Files.writeString(f, t);
                    // The type is the folder name before the first dash, drawable-v24 giving
                    // drawable, and forms the @type/name references to extracted files.
                    if (t.contains(AAPT_NS)) extractInlineAttrs(f, d.getFileName().toString().split("-")[0]);
                }
            }
        }
    }

    /** In declare-styleable: no format on android: attrs, no attr twice, and no framework attr newer than API 29. */
    static String fixStyleables(String t) {
        // (?s) lets blocks span lines, and the lazy match ends each block at its own closing tag.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            Set<String> seen = new HashSet<>();
            // An attr is either self-closing or runs to the next </attr> with its enum or flag
            // children.
            Matcher a = Pattern.compile("(?s)<attr\\b([^>]*?)(/>|>.*?</attr>)").matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) {
                Matcher nm = Pattern.compile("\\bname=\"([^\"]+)\"").matcher(a.group(1));
                // An attr without a name gets "", so a second nameless one is dropped as a
                // duplicate.
                String name = nm.find() ? nm.group(1) : "";
                String rep = a.group();
                // The first attr of a name stays; later ones with that name, and android:lStar,
                // are removed.
                if (!seen.add(name) || NEWER_THAN_29.contains(name)) rep = "";
                else if (name.startsWith("android:")) rep = "<attr name=\"" + name + "\"/>";
                a.appendReplacement(b, Matcher.quoteReplacement(rep));
            }
            a.appendTail(b);
            m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Framework attrs that fixStyleables strips from every styleable.
     */
    static final Set<String> NEWER_THAN_29 = Set.of("android:lStar");

    /** aapt2's inline <aapt:attr>: each inline element becomes a file of its own beside its parent. */
    static void extractInlineAttrs(Path f, String type) throws Exception {
        Document doc = parse(f);
        // Needs the namespace-aware parser; the NodeList is live, so it is copied to a list before
        // nodes are removed.
        NodeList list = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        if (list.getLength() == 0) return;
        String base = f.getFileName().toString().replaceAll("\\.xml$", "");
        List<Element> found = new ArrayList<>();
        for (int i = 0; i < list.getLength(); i++) found.add((Element) list.item(i));
        int n = 0;
        for (Element at : found) {
            if (at.getParentNode() == null) continue;
            Element child = null;
            // The first element child is the inline resource; text and whitespace are skipped.
            for (Node c = at.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) { child = (Element) c; break; }
            Element parent = (Element) at.getParentNode();
            // The aapt:attr is removed even when it holds no element; such an empty one yields no
            // file.
            parent.removeChild(at);
            if (child == null) continue;
            // Example: drawable/ic.xml's inline resources become aapt_ic__0.xml, aapt_ic__1.xml
            // and so on; n counts only those extracted.
            String name = "aapt_" + base + "__" + (n++);
            Document nd = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().newDocument();
            Element root = (Element) nd.importNode(child, true);
            // The prefixes are declared on the new root so the file reads on its own.
            root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
            root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:aapt", AAPT_NS);
            nd.appendChild(root);
            Path nf = f.resolveSibling(name + ".xml");
            write(nd, nf);
            String attr = at.getAttribute("name");
            // The parent gets the attribute the aapt:attr named, pointing at the new file:
            // android:fillColor in drawable/ic.xml becomes @drawable/aapt_ic__0.
            if (attr.startsWith("android:")) parent.setAttributeNS(ANDROID_NS, attr, "@" + type + "/" + name);
            else parent.setAttribute(attr, "@" + type + "/" + name);
            // Recursion handles aapt:attr nested inside the extracted element, now in the new
            // file.
            extractInlineAttrs(nf, type);
        }
        // The original file is rewritten once, after all replacements.
        write(doc, f);
    }

    // ---------------------------------------------------------------- type id swap in the compiled table and XML

    static class TypeSwap {
        static void apk(Path apk) throws IOException {
            // A new zip is written beside the apk and then moved over it.
            Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(apk));
                 ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
                ZipEntry e;
                while ((e = in.getNextEntry()) != null) {
                    // The whole entry is held in memory so it can be patched in place.
                    byte[] data = in.readAllBytes();
                    String n = e.getName();
                    if (n.equals("resources.arsc")) table(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                    else if (n.endsWith(".xml") && data.length > 8 && (data[0] == 3 && data[1] == 0)) xml(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN), 0);
                    ZipEntry ne = new ZipEntry(n);
                    // ZipOutputStream needs size and CRC before a STORED entry's data; deflated
                    // entries get them computed. Only name, method and data carry over.
                    if (e.getMethod() == ZipEntry.STORED) {
                        ne.setMethod(ZipEntry.STORED);
                        ne.setSize(data.length);
                        CRC32 crc = new CRC32(); crc.update(data); ne.setCrc(crc.getValue());
                    }
                    out.putNextEntry(ne);
                    out.write(data);
                    out.closeEntry();
                }
            }
            Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        }

        static int id(int v) { return swapType(v); }

        /**
         * at points to a Res_value, dataType at +3 and data at +4; types 1, 2, 7 and 8 (reference,
         * attribute, dynamic reference, dynamic attribute) hold resource ids, other values stay.
         */
        static void value(ByteBuffer b, int at) {
            int type = b.get(at + 3) & 0xff;
            if (type == 1 || type == 2 || type == 7 || type == 8) b.putInt(at + 4, id(b.getInt(at + 4)));
        }

        static void table(ByteBuffer b) {
            // Walks the top-level chunks after the table header; only package chunks (0x0200) are
            // opened, the global string pool is stepped over.
            int headerSize = b.getShort(2) & 0xffff, size = b.getInt(4);
            int pos = headerSize;
            while (pos < size) {
                int type = b.getShort(pos) & 0xffff, csize = b.getInt(pos + 4);
                if (type == 0x0200) pkg(b, pos);
                pos += csize;
            }
        }

        static void pkg(ByteBuffer b, int start) {
            int headerSize = b.getShort(start + 2) & 0xffff, size = b.getInt(start + 4);
            // The typeStrings offset follows the chunk header (8 bytes), the package id (4) and
            // the 256-byte name.
            int typeStrings = b.getInt(start + 8 + 4 + 256);
            // the type names: string index = type id - 1; trade the offsets of 0 and 3
            int sp = start + typeStrings;
            int strHeader = b.getShort(sp + 2) & 0xffff, count = b.getInt(sp + 8);
            // With fewer than four type names the names stay as they are.
            if (count >= 4) {
                // The offsets array starts right after the pool header, index 3 at 12 bytes in;
                // trading the two offsets gives index 3 (type 4) the name aapt 1 stored at index
                // 0, attr, and index 0 the former anim.
                int o0 = b.getInt(sp + strHeader), o3 = b.getInt(sp + strHeader + 12);
                b.putInt(sp + strHeader, o3);
                b.putInt(sp + strHeader + 12, o0);
            }
            int pos = start + headerSize;
            int end = start + size;
            while (pos < end) {
                int type = b.getShort(pos) & 0xffff, hs = b.getShort(pos + 2) & 0xffff, csize = b.getInt(pos + 4);
                // Type spec (0x0202) and type (0x0201) chunks carry the type id in the byte at +8;
                // ids 1 and 4 trade.
                if (type == 0x0202 || type == 0x0201) {
                    int t = b.get(pos + 8) & 0xff;
                    if (t == 1) b.put(pos + 8, (byte) 4); else if (t == 4) b.put(pos + 8, (byte) 1);
                }
                // Only type chunks hold entries with values.
                if (type == 0x0201) typeChunk(b, pos, hs);
                pos += csize;
            }
        }

        static void typeChunk(ByteBuffer b, int start, int hs) {
            int flags = b.get(start + 9) & 0xff;
            int count = b.getInt(start + 12), entriesStart = b.getInt(start + 16);
            // The flags byte at +9 marks a sparse offset layout, which this walk does not read, so
            // it stops rather than misread.
            if (flags != 0) throw new IllegalStateException("sparse resource type chunk not handled");
            for (int i = 0; i < count; i++) {
                // The offsets follow the chunk header; -1 means no entry at this index for this
                // configuration.
                int off = b.getInt(start + hs + 4 * i);
                if (off == -1) continue;
                int e = start + entriesStart + off;
                int esize = b.getShort(e) & 0xffff, eflags = b.getShort(e + 2) & 0xffff;
                // Flag 1 marks a map entry such as a style: parent id at +8, map count at +12,
                // then maps of 12 bytes each, a 4-byte attr id key and an 8-byte Res_value.
                if ((eflags & 1) != 0) {
                    b.putInt(e + 8, id(b.getInt(e + 8)));          // parent
                    int n = b.getInt(e + 12);
                    int m = e + esize;
                    for (int k = 0; k < n; k++, m += 12) {
                        b.putInt(m, id(b.getInt(m)));              // key
                        value(b, m + 4);
                    }
                } else {
                    // A simple entry is one Res_value right after the entry header.
                    value(b, e + esize);
                }
            }
        }

        /**
         * Walks the chunks after the XML file header.
         */
        static void xml(ByteBuffer b, int start) {
            int headerSize = b.getShort(start + 2) & 0xffff, size = b.getInt(start + 4);
            int pos = start + headerSize;
            while (pos < start + size) {
                int type = b.getShort(pos) & 0xffff, hs = b.getShort(pos + 2) & 0xffff, csize = b.getInt(pos + 4);
                if (type == 0x0180) {
                    // Resource map: one attribute id per 4 bytes, each traded.
                    for (int p = pos + hs; p < pos + csize; p += 4) b.putInt(p, id(b.getInt(p)));
                } else if (type == 0x0102) {
                    int ext = pos + hs;
                    // Attribute start, size and count sit at +8, +10 and +12 of the element
                    // extension; start is relative to the extension.
                    int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff, n = b.getShort(ext + 12) & 0xffff;
                    // The typed value lies 12 bytes into each attribute, after the namespace, name
                    // and raw value references.
                    for (int k = 0; k < n; k++) value(b, ext + attrStart + k * attrSize + 12);
                } else if (type == 0x0104) {
                    // CDATA: the typed value follows the 4-byte data string reference.
                    value(b, pos + hs + 4);
                }
                pos += csize;
            }
        }
    }

    // ---------------------------------------------------------------- files

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newDefaultInstance();
        // Namespace awareness is needed for getElementsByTagNameNS and the aapt: prefix to work.
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(f.toFile());
    }

    static void write(Document d, Path f) throws Exception {
        Transformer t = TransformerFactory.newDefaultInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(d), new StreamResult(f.toFile()));
    }

    static List<Path> listDirs(Path d) throws IOException {
        // A missing folder gives an empty list; listFiles instead throws.
        if (!Files.isDirectory(d)) return List.of();
        try (Stream<Path> s = Files.list(d)) { return s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    }

    static List<Path> listFiles(Path d) throws IOException {
        // Sorted, so every run visits files in the same order.
        try (Stream<Path> s = Files.list(d)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static List<Path> walkFiles(Path d) throws IOException {
        // Files at any depth, in no set order.
        try (Stream<Path> s = Files.walk(d)) { return s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    }

    static void copyTree(Path from, Path to) throws IOException {
        for (Path f : walkFiles(from)) {
            Path t = to.resolve(from.relativize(f).toString());
            Files.createDirectories(t.getParent());
            // Existing files at the target are overwritten.
            Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order puts each file before its folder, so every folder is empty when its
            // turn comes.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
