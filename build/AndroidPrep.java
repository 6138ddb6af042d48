/*
 * Prepares Android classes, resources and a manifest for a Maven build by driving aapt directly.
 * main reads the classpath file, keeps only .aar entries and sorts them so that overriding
 * libraries come first. For each AAR it collects the package and the application components, and
 * on a fresh run it unpacks classes and copies res folders below API 30, which rewrite then
 * adapts. The collected components feed mergeManifest, and the res dirs and packages become aapt
 * arguments. A stamp holding the sorted AAR list decides whether unpacking repeats, so res dirs
 * from an earlier run are reused while the list is unchanged.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step of the Maven build (generate-sources): does for Debian's aapt v1 what the Android Gradle plugin does.
 * Unpacks each AAR's classes into target/classes, copies its res/ rewritten for aapt v1, merges the libraries'
 * components and meta-data into the manifest, runs aapt to write R (app and library packages) and the resources
 * apk, and writes Robolectric's test_config.properties.
 * Arguments: the base dir, and the file listing the AAR paths (dependency:build-classpath).
 */
public class AndroidPrep {
    /**
     * Namespace that mergeManifest reads android:name from when it deduplicates components.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * Namespace of inline aapt:attr elements, which rewrite extracts into separate resource files.
     */
    static final String AAPT = "http://schemas.android.com/aapt";
    /**
     * Taken out of --extra-packages, substituted for each ${applicationId} in the merged manifest,
     * and written as the test config's custom package.
     */
    static final String APP_PACKAGE = "com.evrovex.catapult";
    /**
     * Passed to aapt with -I so that references to framework resources resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Libraries whose resources override the ones they depend on come first: aapt's first -S wins. */
    static final List<String> FIRST = List.of("material-", "appcompat-resources-", "appcompat-");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        List<Path> aars = new ArrayList<>();
        // The file is split on the platform path separator; entries that are not .aar, such as
        // plain jars, are ignored.
        for (String p : Files.readString(Paths.get(args[1])).trim().split(File.pathSeparator)) {
            if (p.endsWith(".aar")) aars.add(Paths.get(p));
        }
        // Ties are broken by file name, so the same input gives the same order, stamp string and
        // numbered dirs on every run, e.g. material-1.4.0.aar, then appcompat-resources-1.3.0.aar,
        // then appcompat-1.3.0.aar, then the rest alphabetically.
        aars.sort(Comparator.comparingInt((Path p) -> rank(p.getFileName().toString()))
                .thenComparing(p -> p.getFileName().toString()));
        Path resRoot = target.resolve("aar-res");
        Path classes = target.resolve("classes");
        Path stamp = target.resolve("aar-res.stamp");
        String list = aars.toString();
        // Fresh when there is no stamp or its text differs from this run's list. Only then are
        // classes unpacked and res copied; manifests are still read on every run, because their
        // packages and components feed the later steps.
        boolean fresh = !Files.exists(stamp) || !Files.readString(stamp).equals(list);
        List<String> packages = new ArrayList<>();
        List<Element> components = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        // Counter for the two-digit prefix, e.g. index 3 with core-1.5.0.aar gives
        // aar-res/03-core-1.5.0, so each library has its own dir.
        int n = 0;
        for (Path aar : aars) {
            Path out = resRoot.resolve(String.format("%02d-%s", n++, aar.getFileName().toString().replace(".aar", "")));
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                Document manifest = dbf.newDocumentBuilder().parse(zip.getInputStream(zip.getEntry("AndroidManifest.xml")));
                ZipEntry rtxt = zip.getEntry("R.txt");
                // The package is added only when the AAR has an R.txt whose size is not zero, so
                // aapt writes an R class for that library.
                if (rtxt != null && rtxt.getSize() != 0) packages.add(manifest.getDocumentElement().getAttribute("package"));
                NodeList apps = manifest.getElementsByTagName("application");
                for (int i = 0; i < apps.getLength(); i++) {
                    // Only direct children of application are taken; the elements stay in this
                    // AAR's Document until mergeManifest imports them.
                    for (Node c = apps.item(i).getFirstChild(); c != null; c = c.getNextSibling()) {
                        if (c instanceof Element && List.of("activity", "service", "receiver", "meta-data").contains(c.getNodeName())) {
                            components.add((Element) c);
                        }
                    }
                }
                if (fresh) {
                    for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                        ZipEntry entry = e.nextElement();
                        String name = entry.getName();
                        if (entry.isDirectory()) continue;
                        if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                            unjar(zip.getInputStream(entry), classes);
                        } else if (name.startsWith("res/") && !newerThan29(name.split("/")[1])) {
                            Path dest = out.resolve(name);
                            Files.createDirectories(dest.getParent());
                            Files.copy(zip.getInputStream(entry), dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                    if (Files.isDirectory(out.resolve("res"))) rewrite(out.resolve("res"), dbf);
                }
            }
            // Added on every run, fresh or not, as long as the dir exists from this run or an
            // earlier one.
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
        }
        // The stamp is written only after every AAR has been processed, so a run that throws
        // leaves the next run fresh.
        if (fresh) Files.writeString(stamp, list);

        Path android = target.resolve("android");
        Files.createDirectories(android);
        Path manifest = android.resolve("AndroidManifest.xml");
        mergeManifest(dbf, base.resolve("src/main/AndroidManifest.xml"), components, manifest);

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -f overwrites outputs, -m puts R.java under package dirs below -J, and
        // --auto-add-overlay lets later -S dirs add resources that earlier ones lack; the app's
        // own res is the first -S, so it overrides every library.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // remove takes out one occurrence of the app package; the LinkedHashSet then drops repeats
        // and keeps the order, e.g. [x, y, x] joins as x:y.
        packages.remove(APP_PACKAGE);
        cmd.addAll(List.of("--extra-packages", String.join(":", new LinkedHashSet<>(packages)),
                "-J", gen.toString(), "-F", android.resolve("resources.apk").toString()));
        // inheritIO sends aapt's output to the build log, and a nonzero exit fails the build.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Absolute paths, so the tests find the apk and manifest whatever their working directory
        // is.
        Files.writeString(config, "android_resource_apk=" + android.resolve("resources.apk").toAbsolutePath() + "\n"
                + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Returns the index of the first FIRST prefix that matches, or FIRST.size() for any other
     * name; appcompat-resources- is checked before appcompat-, so appcompat-resources-1.3.0.aar
     * gets 1 rather than 2.
     */
    static int rank(String file) {
        for (int i = 0; i < FIRST.size(); i++) if (file.startsWith(FIRST.get(i))) return i;
        return FIRST.size();
    }

    /**
     * True only for a -vN qualifier with N of 30 or more, e.g. values-v31 is true, while
     * drawable-v24 and plain layout (no match) are false.
     */
    static boolean newerThan29(String folder) {
        Matcher m = Pattern.compile("-v(\\d+)").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    /**
     * Copies each .class entry to classes under its entry path, replacing existing files;
     * Files.copy reads only up to the end of the current entry.
     */
    static void unjar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory() || !e.getName().endsWith(".class")) continue;
            Path dest = classes.resolve(e.getName());
            Files.createDirectories(dest.getParent());
            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The rewrites aapt v1 needs in the libraries' res (see ANDROID-BUILD.md). */
    static void rewrite(Path res, DocumentBuilderFactory dbf) throws Exception {
        List<Path> files;
        // The list is taken before any change, so part files written later reach the queue only
        // through queue.add.
        try (var s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).toList(); }
        Deque<Path> queue = new ArrayDeque<>(files);
        while (!queue.isEmpty()) {
            Path file = queue.poll();
            Document doc = dbf.newDocumentBuilder().parse(file.toFile());
            boolean changed = false;
            if (file.getParent().getFileName().toString().startsWith("values")) {
                // Only an id directly under resources is replaced, e.g. <id name="x"/> becomes
                // <item type="id" name="x"/>.
                for (Element id : elements(doc, "id")) {
                    if (!(id.getParentNode() instanceof Element && ((Element) id.getParentNode()).getTagName().equals("resources"))) continue;
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", id.getAttribute("name"));
                    id.getParentNode().replaceChild(item, id);
                    changed = true;
                }
                // A dimen whose text ends in %, e.g. 50%, becomes an item of type dimen with
                // fraction format that keeps its name and text.
                for (Element dimen : elements(doc, "dimen")) {
                    if (!dimen.getTextContent().trim().endsWith("%")) continue;
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "dimen");
                    item.setAttribute("format", "fraction");
                    item.setAttribute("name", dimen.getAttribute("name"));
                    item.setTextContent(dimen.getTextContent());
                    dimen.getParentNode().replaceChild(item, dimen);
                    changed = true;
                }
                // In each declare-styleable only the first attr of each name is kept, and any
                // android: attr loses its format attribute.
                for (Element styleable : elements(doc, "declare-styleable")) {
                    Set<String> seen = new HashSet<>();
                    for (Element attr : elements(styleable, "attr")) {
                        String name = attr.getAttribute("name");
                        if (!seen.add(name)) { styleable.removeChild(attr); changed = true; continue; }
                        if (name.startsWith("android:") && attr.hasAttribute("format")) { attr.removeAttribute("format"); changed = true; }
                    }
                }
            } else {
                // The NodeList is live: removing the attr at the end of each pass shrinks it, so
                // item(0) is the next one left and the loop ends when none remain.
                NodeList inline = doc.getElementsByTagNameNS(AAPT, "attr");
                int k = 0;
                while (inline.getLength() > 0) {
                    Element attr = (Element) inline.item(0);
                    Element child = null;
                    // The last element child of the aapt:attr is the content that gets extracted.
                    for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) child = (Element) c;
                    String folder = file.getParent().getFileName().toString();
                    // Named from the file and a per-file counter, e.g. the second one in
                    // ic_logo.xml becomes ic_logo_aapt1.
                    String name = file.getFileName().toString().replace(".xml", "") + "_aapt" + (k++);
                    Document part = dbf.newDocumentBuilder().newDocument();
                    Element copy = (Element) part.importNode(child, true);
                    NamedNodeMap rootAttrs = doc.getDocumentElement().getAttributes();
                    // The root's xmlns declarations are copied onto the extracted element so that
                    // its prefixes still resolve in its own file.
                    for (int i = 0; i < rootAttrs.getLength(); i++) {
                        Attr a = (Attr) rootAttrs.item(i);
                        if (a.getName().startsWith("xmlns")) copy.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
                    }
                    part.appendChild(copy);
                    Path partFile = file.getParent().resolve(name + ".xml");
                    write(part, partFile);
                    // Queued so that an aapt:attr nested in the extracted content is extracted in
                    // turn.
                    queue.add(partFile);
                    String attrName = attr.getAttribute("name");
                    String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
                    Element parent = (Element) attr.getParentNode();
                    String ns = prefix == null ? null : doc.getDocumentElement().lookupNamespaceURI(prefix);
                    // The type is the folder without qualifiers, e.g. drawable-v24 gives
                    // @drawable/ic_logo_aapt0; an unprefixed name gets the null namespace.
                    parent.setAttributeNS(ns, attrName, "@" + folder.split("-")[0] + "/" + name);
                    parent.removeChild(attr);
                    changed = true;
                }
            }
            // Written before the layout pass, which reads the file back from disk and so sees
            // these changes.
            if (changed) write(doc, file);
            if (file.getParent().getFileName().toString().startsWith("layout")) {
                // aapt v1 does not see an id that a layout references before the element that defines it.
                String text = Files.readString(file);
                if (text.contains("\"@id/")) Files.writeString(file, text.replace("\"@id/", "\"@+id/"));
            }
        }
    }

    /**
     * Copies the matching descendants, at any depth, into a list, so that replacing or removing
     * nodes during the loop does not shift a live NodeList.
     */
    static List<Element> elements(Node parent, String tag) {
        List<Element> list = new ArrayList<>();
        NodeList all = parent instanceof Document ? ((Document) parent).getElementsByTagName(tag) : ((Element) parent).getElementsByTagName(tag);
        for (int i = 0; i < all.getLength(); i++) list.add((Element) all.item(i));
        return list;
    }

    /**
     * Only the first application element is used. Its children's names seed declared, so the app's
     * own declarations win, and among the libraries the first in sort order wins.
     */
    static void mergeManifest(DocumentBuilderFactory dbf, Path app, List<Element> components, Path out) throws Exception {
        Document doc = dbf.newDocumentBuilder().parse(app.toFile());
        Element application = (Element) doc.getElementsByTagName("application").item(0);
        Set<String> declared = new HashSet<>();
        for (Node c = application.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) declared.add(((Element) c).getAttributeNS(ANDROID, "name"));
        }
        for (Element c : components) {
            if (!declared.add(c.getAttributeNS(ANDROID, "name"))) continue;
            // A deep copy is imported, and the tools: attributes are stripped from that copy.
            Element copy = (Element) doc.importNode(c, true);
            stripForeign(copy);
            application.appendChild(copy);
        }
        write(doc, out);
        // The placeholder is replaced as text after writing, so it changes in attributes and text
        // alike.
        Files.writeString(out, Files.readString(out).replace("${applicationId}", APP_PACKAGE));
    }

    /** Drops the manifest-merger's tools: attributes, which aapt does not know. */
    static void stripForeign(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because removing an attribute shrinks the live NamedNodeMap, and going
        // forwards would skip one.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if ("http://schemas.android.com/tools".equals(a.getNamespaceURI())) e.removeAttributeNode(a);
        }
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) stripForeign((Element) c);
    }

    static void write(Document doc, Path file) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.transform(new DOMSource(doc), new StreamResult(file.toFile()));
    }
}
