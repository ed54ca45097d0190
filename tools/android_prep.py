#!/usr/bin/env python3
"""Android build step, run by exec-maven-plugin in generate-sources (after
maven-dependency-plugin:build-classpath wrote the lists of resolved .aar files).

  argv: <project.basedir> <project.build.directory> <android package> <java.home>
  in:   target/android/aars-main.txt  .aar files of compile/provided scope, class-path order
        target/android/aars-all.txt   .aar files of every scope (test-only = all - main)
  1. unpacks each AAR once into target/android/aars/<group-tail>.<artifact>-<version>/ and copies
     the classes of its classes.jar and libs/*.jar into target/classes (test-only AARs such as
     androidx.test:monitor: target/test-classes); META-INF/*.kotlin_module files are renamed per
     AAR so that two libraries' module files never overwrite each other
  2. copies each AAR's res/ to target/android/res/<tag>/, rewritten so that aapt v1 compiles it
     against framework-res API 29 (see the res section below)
  3. aapt package (app res first, then library res as overlays): R.java of the app package,
     target/android/R.txt and target/android/resources.ap_; then one compact R.java per library
     package from the library's own R.txt with the app's ids; javac compiles all R classes into
     target/classes (so kotlinc never parses them)
  0. target/app-src: a tree of links to src/main/java, less the first-commit files that are not in
     the build yet (out-of-build.txt); the compilers read it instead of src/main/java
  4. a merged AndroidManifest.xml for Robolectric, and com/android/tools/test_config.properties
     (android_merged_manifest, android_resource_apk, android_custom_package: what Robolectric
     4.18.1's DefaultManifestFactory reads) in target/generated-test-resources/android
Only the Python 3 standard library, aapt and framework-res.apk (Debian: aapt, android-framework-res).
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
from pathlib import Path

FRAMEWORK_RES = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")


def log(msg):
    print(f"[android-prep] {msg}", flush=True)


def read_list(p):
    t = Path(p).read_text().strip() if Path(p).exists() else ""
    return [x for x in t.split(os.pathsep) if x]


def check_lock(base):
    deps, pom = base / "deps" / "pom.xml", base / "pom.xml"
    if not deps.exists():
        return
    m = re.search(r"LOCKED-DEPENDENCIES-BEGIN.*?sha256:([0-9a-f]+)", pom.read_text())
    now = hashlib.sha256(deps.read_bytes()).hexdigest()[:16]
    if m and m.group(1) != now:
        sys.exit("[android-prep] deps/pom.xml changed since the lock: run python3 tools/deps_lock.py")


# ------------------------------------------------------------------ AAR unpacking
def unpack_aar(aar, dest):
    stamp = dest / ".unpacked"
    if stamp.exists() and stamp.stat().st_mtime >= aar.stat().st_mtime:
        return
    if dest.exists():
        shutil.rmtree(dest)
    dest.mkdir(parents=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    stamp.touch()


def copy_classes(jar, out, tag):
    """Extract a jar's classes and resources into out; META-INF/*.kotlin_module get a unique name."""
    n = 0
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            name = info.filename
            if info.is_dir() or name == "META-INF/MANIFEST.MF" or name.startswith("META-INF/versions/"):
                continue
            if re.match(r"META-INF/[^/]+\.kotlin_module$", name):
                name = f"META-INF/{tag}__{name[9:]}"
            target = out / name
            target.parent.mkdir(parents=True, exist_ok=True)
            with z.open(info) as src, open(target, "wb") as dst:
                shutil.copyfileobj(src, dst)
            n += 1
    return n


def manifest_package(manifest):
    m = re.search(r'\bpackage\s*=\s*"([^"]+)"', manifest.read_text(encoding="utf-8", errors="replace"))
    return m.group(1) if m else None


# ------------------------------------------------------------------ res for aapt v1 / API 29
# Library res is written for aapt2 and the newest compileSdk. aapt v1 + framework-res API 29
# need, per file, the smallest rewrite that keeps every resource (so every R field the library
# bytecode uses still exists):
#   values: <id name=x/>            -> <item type="id" name=x/>         (aapt2 shorthand)
#           <dimen name=d>30%</dimen> -> <item type="dimen" name=d>30%</item>
#           <macro name=m>v</macro> -> removed; @macro/m is replaced by v everywhere (aapt2 only)
#           <declare-styleable> <attr name="android:x" format=..>: format/children dropped
#                                   (aapt v1 reads it as a redefinition of the framework attr)
#           ... <attr name="android:NEW"/> (NEW not in API 29, e.g. lStar) -> <attr name="android_NEW" format=any-ish/>:
#                                   a local attr whose R.styleable field keeps the same name
#           <item name="android:NEW"> in a style -> removed
#   other xml: ="@id/x" -> ="@+id/x" (aapt v1 has no forward references to ids)
#   all xml: android:NEW="..." attribute -> removed;  @android:color/NEW -> #FF808080,
#            @android:dimen/NEW -> 0dp, other @android:TYPE/NEW and ?android:attr/NEW -> @null
_FW = None


def framework_names(work):
    global _FW
    if _FW is None:
        cache = work / "framework-res-names.txt"
        if not cache.exists() or cache.stat().st_mtime < Path(FRAMEWORK_RES).stat().st_mtime:
            out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK_RES], capture_output=True, text=True).stdout
            names = sorted(set(re.findall(r"spec resource 0x01[0-9a-f]+ android:([a-z-]+/[^:]+):", out)))
            cache.write_text("\n".join(names) + "\n")
        _FW = set(cache.read_text().split())
    return _FW


_PLACEHOLDER = {"color": "#FF808080", "dimen": "0dp"}
_REPLACED = set()


def fix_framework_refs(text, fw, stats):
    def ref(m):
        typ, name = m.group(2) or "attr", m.group(3)
        if f"{typ}/{name}" in fw:
            return m.group(0)
        stats["framework-ref"] = stats.get("framework-ref", 0) + 1
        _REPLACED.add(f"{typ}/{name}")
        return _PLACEHOLDER.get(typ, "@null")
    return re.sub(r"([@?])android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)", ref, text)


def fix_values(text, fw, stats):
    n0 = len(text)
    text, k = re.subn(r"<id(\s[^>]*?)\s*/>", r'<item type="id"\1/>', text)
    text, k2 = re.subn(r"<id(\s[^>]*?)>.*?</id>", r'<item type="id"\1/>', text, flags=re.S)
    if k + k2:
        stats["id-tag"] = stats.get("id-tag", 0) + k + k2
    # aapt v1 allows a fraction (30%) in <item type="dimen"> but not in <dimen>
    text, k = re.subn(r"<dimen(\s[^>]*)>([^<]*%)\s*</dimen>", r'<item type="dimen"\1>\2</item>', text)
    if k:
        stats["fraction-dimen"] = stats.get("fraction-dimen", 0) + k
    text, k = re.subn(r"\s*<macro\s[^>]*>.*?</macro>", "", text, flags=re.S)
    if k:
        stats["macro"] = stats.get("macro", 0) + k

    def styleable(m):
        def attr(a):
            name = a.group(2)
            if name in (None, ""):
                return a.group(0)
            if f"attr/{name}" not in fw:
                stats["new-framework-attr"] = stats.get("new-framework-attr", 0) + 1
                return (f'<attr name="android_{name}" '
                        'format="reference|string|integer|boolean|color|float|dimension|fraction"/>')
            if "format=" in a.group(0) or a.group(4):
                stats["framework-attr-format"] = stats.get("framework-attr-format", 0) + 1
                return f'<attr name="android:{name}"/>'
            return a.group(0)
        return re.sub(r'<attr\b([^>]*?)name="android:([A-Za-z0-9_]+)"([^>]*?)(?:/>|>(.*?)</attr>)', attr, m.group(0),
                      flags=re.S)
    text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)

    def item(m):
        if f"attr/{m.group(1)}" in fw:
            return m.group(0)
        stats["new-framework-item"] = stats.get("new-framework-item", 0) + 1
        return ""
    text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>', item, text, flags=re.S)
    return text


def fix_xml_attrs(text, fw, stats):
    def attr(m):
        if f"attr/{m.group(1)}" in fw:
            return m.group(0)
        stats["new-framework-xml-attr"] = stats.get("new-framework-xml-attr", 0) + 1
        return ""
    return re.sub(r'\s+android:([A-Za-z_][A-Za-z0-9_]*)\s*=\s*"[^"]*"', attr, text)


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for f in res.glob("values*/*.xml"):
            for name, val in re.findall(r'<macro\s+name="([^"]+)"[^>]*>(.*?)</macro>', f.read_text(encoding="utf-8"), re.S):
                macros.setdefault(name, val.strip())
    for _ in range(10):  # macros may name macros
        changed = False
        for k, v in macros.items():
            nv = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), v)
            if nv != v:
                macros[k], changed = nv, True
        if not changed:
            break
    return macros


def sanitize_res(src, dst, fw, macros, stats):
    if dst.exists():
        shutil.rmtree(dst)
    shutil.copytree(src, dst)
    for f in dst.rglob("*.xml"):
        text = orig = f.read_text(encoding="utf-8")
        if "@macro/" in text:
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            stats["macro-use"] = stats.get("macro-use", 0) + 1
        if f.parent.name.startswith("values"):
            text = fix_values(text, fw, stats)
        else:
            text = fix_xml_attrs(text, fw, stats)
            # aapt2 resolves @id/x defined later in the same file (by @+id/x); aapt v1 does not
            text, k = re.subn(r'="@id/', '="@+id/', text)
            if k:
                stats["id-forward-ref"] = stats.get("id-forward-ref", 0) + k
        if "android:" in text:
            text = fix_framework_refs(text, fw, stats)
        if text != orig:
            f.write_text(text, encoding="utf-8")


# ------------------------------------------------------------------ manifest for Robolectric
ANDROID = "{http://schemas.android.com/apk/res/android}"
TOOLS = "{http://schemas.android.com/tools}"


def merge_manifests(app_manifest, lib_manifests, app_pkg, out):
    """A small stand-in for AGP's manifest merger, for Robolectric only (aapt packages the app's
    own manifest): library <uses-permission> and <application> components are added unless the
    app declares the same name (tools:node="remove" drops them); providers and services with the
    same name (androidx.startup.InitializationProvider, Firebase's ComponentDiscoveryService) get
    their <meta-data> united; ${applicationId} and
    relative class names are resolved."""
    import xml.etree.ElementTree as ET
    ET.register_namespace("android", ANDROID[1:-1])
    ET.register_namespace("tools", TOOLS[1:-1])
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find("application")
    if app is None:
        app = ET.SubElement(root, "application")

    def key(e):
        return e.tag, e.get(ANDROID + "name")

    existing = {key(e): e for e in list(root) + list(app) if e.get(ANDROID + "name")}
    removed = {k for k, e in existing.items() if e.get(TOOLS + "node") == "remove"}

    def clean(e, pkg):
        for el in e.iter():
            for a in list(el.attrib):
                if a.startswith(TOOLS):
                    del el.attrib[a]
                    continue
                v = el.attrib[a].replace("${applicationId}", app_pkg)
                if a == ANDROID + "name" and v.startswith(".") and el.tag != "meta-data":
                    v = pkg + v
                el.attrib[a] = v
        return e

    added = 0
    for mf in lib_manifests:
        try:
            lroot = ET.parse(mf).getroot()
        except ET.ParseError:
            continue
        pkg = lroot.get("package", "")
        lapp = lroot.find("application")
        items = [(root, e) for e in lroot.findall("uses-permission")]
        items += [(app, e) for e in (list(lapp) if lapp is not None else [])
                  if e.tag in ("activity", "activity-alias", "service", "receiver", "provider", "uses-library")]
        for parent, e in items:
            e = clean(e, pkg)
            k = key(e)
            if k in removed:
                continue
            if k in existing:
                if e.tag in ("provider", "service"):
                    have = {m.get(ANDROID + "name") for m in existing[k].findall("meta-data")}
                    for m in e.findall("meta-data"):
                        if m.get(ANDROID + "name") not in have:
                            existing[k].append(m)
                continue
            parent.append(e)
            existing[k] = e
            added += 1
    for k in removed:
        el = existing[k]
        (app if el in list(app) else root).remove(el)
    tree.write(out, encoding="utf-8", xml_declaration=True)
    return added


# ------------------------------------------------------------------ R classes
def read_symbols(rtxt):
    """R.txt lines: 'int attr foo 0x7f040001' / 'int[] styleable Bar { 0x..., 0x... }'."""
    out = {}
    for line in rtxt.read_text().splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


def write_r_java(gen, pkg, syms, table):
    by_type, missing = {}, 0
    for (typ, name), (kind, value) in syms.items():
        if (typ, name) in table:
            kind, value = table[(typ, name)]
        else:
            missing += 1
            value = "{ }" if kind == "int[]" else "0"
        by_type.setdefault(typ, []).append((kind, name, value))
    out = [f"package {pkg};", "", "public final class R {", "    private R() {}"]
    for typ in sorted(by_type):
        out.append(f"    public static final class {typ} {{")
        out.append(f"        private {typ}() {{}}")
        for kind, name, value in sorted(by_type[typ], key=lambda x: x[1]):
            out.append(f"        public static final {kind} {name} = {value};")
        out.append("    }")
    out.append("}")
    f = gen / pkg.replace(".", "/") / "R.java"
    f.parent.mkdir(parents=True, exist_ok=True)
    f.write_text("\n".join(out) + "\n")
    return missing


def remove_compiled(classes, listing, fresh):
    """Deletes what the compilers wrote into target/classes in an earlier build (everything but
    the unpacked library classes), so that a file taken out of the build leaves no class behind."""
    if fresh or not listing.exists():
        listing.write_text("\n".join(sorted(p.relative_to(classes).as_posix()
                                            for p in classes.rglob("*") if p.is_file())) + "\n")
        return
    keep = set(listing.read_text().split("\n"))
    for p in classes.rglob("*"):
        if p.is_file() and p.relative_to(classes).as_posix() not in keep:
            p.unlink()


# ------------------------------------------------------------------ sources in the build
def link_sources(base, target):
    """Links every file of src/main/java into target/app-src, except those listed in
    out-of-build.txt (paths relative to the project, '#' starts a comment)."""
    src, out = base / "src" / "main" / "java", target / "app-src"
    listed = base / "out-of-build.txt"
    skip = set()
    if listed.exists():
        for line in listed.read_text().splitlines():
            line = line.split("#", 1)[0].strip()
            if line:
                skip.add(line)
    if out.exists():
        shutil.rmtree(out)
    out.mkdir(parents=True)
    n = 0
    for f in sorted(src.rglob("*")):
        rel = f.relative_to(base).as_posix()
        if f.is_dir() or rel in skip:
            continue
        dst = out / f.relative_to(src)
        dst.parent.mkdir(parents=True, exist_ok=True)
        dst.symlink_to(f)
        n += 1
    unknown = sorted(s for s in skip if not (base / s).exists())
    if unknown:
        sys.exit("[android-prep] out-of-build.txt names files that do not exist: " + ", ".join(unknown[:10]))
    log(f"{n} source files in the build, {len(skip)} out of it (out-of-build.txt)")


# ------------------------------------------------------------------ main
def main():
    base = Path(sys.argv[1]).resolve()          # ${project.basedir}
    target = Path(sys.argv[2]).resolve()        # ${project.build.directory}
    app_pkg = sys.argv[3]                       # android package of the app (R class)
    check_lock(base)
    link_sources(base, target)
    work = target / "android"
    classes, test_classes = target / "classes", target / "test-classes"
    main_aars = [Path(p) for p in read_list(work / "aars-main.txt")]
    all_aars = [Path(p) for p in read_list(work / "aars-all.txt")]
    main_set = set(main_aars)
    ordered = main_aars + [a for a in all_aars if a not in main_set]

    libs = []   # (tag, package, res_dir or None, assets or None)
    stamp = work / "classes.stamp"
    listing = "\n".join(str(a) for a in ordered)
    if stamp.exists() and stamp.read_text() != listing:
        # the locked dependency set changed: drop every class unpacked before (and compiled ones)
        log("AAR set changed since the last build: clearing target/classes and target/test-classes")
        for d in (classes, test_classes):
            if d.exists():
                shutil.rmtree(d)
    fresh = not stamp.exists() or not classes.exists() or stamp.read_text() != listing
    for aar in ordered:
        # <last group segment>.<artifactId>-<version>, e.g. lifecycle.lifecycle-runtime-2.8.7
        tag = re.sub(r"[^A-Za-z0-9_.-]", "_", f"{aar.parents[2].name}.{aar.stem}")
        dest = work / "aars" / tag
        unpack_aar(aar, dest)
        out = classes if aar in main_set else test_classes
        if fresh or (dest / ".unpacked").stat().st_mtime > stamp.stat().st_mtime:
            for jar in [dest / "classes.jar"] + sorted((dest / "libs").glob("*.jar")):
                if jar.exists():
                    copy_classes(jar, out, tag)
        pkg = manifest_package(dest / "AndroidManifest.xml") if (dest / "AndroidManifest.xml").exists() else None
        res = dest / "res"
        has_res = res.is_dir() and any(res.iterdir())
        assets = dest / "assets"
        libs.append((tag, pkg, res if has_res else None, assets if assets.is_dir() else None, aar in main_set))
    stamp.parent.mkdir(parents=True, exist_ok=True)
    stamp.write_text(listing)
    remove_compiled(classes, work / "lib-classes.txt", fresh)
    log(f"{len(ordered)} AARs ({len(main_aars)} main) unpacked; classes in {classes.name}/ and {test_classes.name}/")

    # resources
    res_dirs, packages = [], []
    fw = framework_names(work)
    macros = collect_macros([res for _, _, res, _, _ in libs if res])
    stats = {}
    for tag, pkg, res, assets, is_main in libs:
        if pkg and pkg != app_pkg and pkg not in packages and (res or is_main):
            packages.append(pkg)
        if res:
            out = work / "res" / tag
            sanitize_res(res, out, fw, macros, stats)
            res_dirs.append(out)
    log("library res rewritten for aapt v1/API 29: " + ", ".join(f"{k}={v}" for k, v in sorted(stats.items())))
    (work / "framework-refs-replaced.txt").write_text("\n".join(sorted(_REPLACED)) + "\n")
    gen = target / "generated-sources" / "r"
    if gen.exists():
        shutil.rmtree(gen)
    gen.mkdir(parents=True)
    apk = work / "resources.ap_"
    # R for the app package only; --extra-packages would copy the full R (2.5 MB of source with
    # javadoc) into every library package: 86 packages = 218 MB of Java for the compilers
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
           "-M", str(base / "src" / "main" / "AndroidManifest.xml"),
           "-I", FRAMEWORK_RES, "-J", str(gen), "-F", str(apk), "--output-text-symbols", str(work)]
    app_res = base / "src" / "main" / "res"
    if app_res.is_dir():
        cmd += ["-S", str(app_res)]
    for d in res_dirs:
        cmd += ["-S", str(d)]
    if (base / "src" / "main" / "assets").is_dir():
        cmd += ["-A", str(base / "src" / "main" / "assets")]
    (work / "aapt-cmd.txt").write_text(" ".join(cmd) + "\n")
    r = subprocess.run(cmd, capture_output=True, text=True)
    (work / "aapt-log.txt").write_text(r.stdout + r.stderr)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(f"[android-prep] aapt failed ({r.returncode}); command in {work / 'aapt-cmd.txt'}")

    # library R classes: the symbols of each AAR's R.txt (exactly the fields its bytecode can
    # name), with the ids aapt just assigned (R.txt of the app)
    table = read_symbols(work / "R.txt")
    missing = 0
    for tag, pkg, res, assets, is_main in libs:
        dest = work / "aars" / tag
        if not pkg or pkg == app_pkg or not (dest / "classes.jar").exists():
            continue
        rtxt = dest / "R.txt"
        syms = read_symbols(rtxt) if rtxt.exists() else table
        if not syms:
            continue
        missing += write_r_java(gen, pkg, syms, table)
    if missing:
        log(f"warning: {missing} library R symbols not in the app's resource table (left 0)")
    sources = sorted(str(p) for p in gen.rglob("R.java"))
    (work / "r-sources.txt").write_text("\n".join(sources) + "\n")
    javac = str(Path(sys.argv[4]) / "bin" / "javac") if len(sys.argv) > 4 else "javac"
    r = subprocess.run([javac, "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", str(classes),
                        "@" + str(work / "r-sources.txt")], capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit("[android-prep] javac R failed:\n" + r.stdout + r.stderr)
    log(f"aapt + javac: R for {app_pkg} and {len(sources) - 1} library packages "
        f"({len(res_dirs)} library res dirs) -> {classes.name}/, {apk.name}")

    merged = work / "AndroidManifest.xml"
    n = merge_manifests(base / "src" / "main" / "AndroidManifest.xml",
                        [work / "aars" / t / "AndroidManifest.xml" for t, *_ in libs
                         if (work / "aars" / t / "AndroidManifest.xml").exists()], app_pkg, merged)
    log(f"merged manifest for Robolectric: {n} library components/permissions added")

    # Robolectric binary resources (read by RobolectricTestRunner from the test class path)
    props = target / "generated-test-resources" / "android" / "com" / "android" / "tools" / "test_config.properties"
    props.parent.mkdir(parents=True, exist_ok=True)
    props.write_text(
        f"android_merged_manifest={merged}\n"
        f"android_resource_apk={apk}\n"
        f"android_custom_package={app_pkg}\n")


if __name__ == "__main__":
    main()
