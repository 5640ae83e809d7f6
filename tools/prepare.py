#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what the Android Gradle plugin would do.

1. Mirrors src/main/java into target/src, leaving out the files listed in README.md's
   "left-out" block (files that do not compile yet).
2. Unpacks the .aar libraries copied to target/aars: their classes.jar (and libs/*.jar) go into
   target/classes, their res/ into target/aar-res (rewritten where Debian's aapt v1 cannot read it).
3. Runs aapt against Debian's API-29 framework-res.apk: R for the app and for every library
   package, and target/resources.ap_, which Robolectric reads through test_config.properties.
4. Compiles the R classes into target/classes.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = sys.argv[1] if len(sys.argv) > 1 else "/usr/share/android-framework-res/framework-res.apk"
T = "target"
CLASSES = os.path.join(T, "classes")


def left_out():
    """Paths and globs (relative to src/main/java) from README's ```left-out block."""
    text = open("README.md", encoding="utf-8").read()
    m = re.search(r"```left-out\n(.*?)```", text, re.S)
    pats = []
    for line in (m.group(1) if m else "").splitlines():
        line = line.split("#")[0].strip()
        if line:
            pats.append(line)
    return pats


def mirror_sources():
    """Copies src/main/java (less what is left out) and the stand-ins of stubs/java into target/src."""
    import fnmatch
    pats = left_out()
    dst = os.path.join(T, "src")
    wanted = set()
    for src in ("src/main/java", "stubs/java"):
        for root, _, files in os.walk(src):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), src)
                if src == "src/main/java" and any(fnmatch.fnmatch(rel, p) for p in pats):
                    continue
                wanted.add(rel)
                s, out = os.path.join(src, rel), os.path.join(dst, rel)
                if not os.path.exists(out) or open(out, "rb").read() != open(s, "rb").read():
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    shutil.copy2(s, out)
    removed = False
    for root, _, files in os.walk(dst):
        for f in files:
            if os.path.relpath(os.path.join(root, f), dst) not in wanted:
                os.remove(os.path.join(root, f))
                removed = True
    if removed:
        forget_compiled_classes()


def forget_compiled_classes():
    """A source left out later must not live on as a stale .class: removes the app's compiled classes,
    keeping the libraries' and R classes (listed in target/kept-classes.txt)."""
    kept_list = os.path.join(T, "kept-classes.txt")
    if not os.path.exists(kept_list):
        return
    kept = set(open(kept_list).read().splitlines())
    for root, _, files in os.walk(CLASSES):
        for f in files:
            p = os.path.relpath(os.path.join(root, f), CLASSES)
            if p.endswith(".class") and p not in kept:
                os.remove(os.path.join(root, f))


def fix_res(res_dir, out_dir):
    """Copies a library's res/ with the aapt2-only constructs rewritten for aapt v1."""
    for root, _, files in os.walk(res_dir):
        folder = os.path.basename(root)
        v = re.search(r"-v(\d+)$", folder)
        if v and int(v.group(1)) > 29:
            continue
        for f in files:
            s = os.path.join(root, f)
            d = os.path.join(out_dir, os.path.relpath(s, res_dir))
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy2(s, d)
                continue
            x = open(s, encoding="utf-8").read()
            x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
            x = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", x)
            x = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", x)
            if folder.startswith("layout"):
                x = re.sub(r'"@id/', '"@+id/', x)
            open(d, "w", encoding="utf-8").write(x)


def unpack_aars():
    """Returns [(package, res dir)] of the libraries, dependents before dependencies."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        base = os.path.join(T, "aar", name)
        stamp = os.path.join(base, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(base, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(base)
            for jar in [os.path.join(base, "classes.jar")] + glob.glob(os.path.join(base, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for e in z.namelist():
                            if e.startswith("META-INF/") and not e.endswith(".kotlin_module"):
                                continue
                            z.extract(e, CLASSES)
            if os.path.isdir(os.path.join(base, "res")):
                fix_res(os.path.join(base, "res"), os.path.join(base, "res-aapt"))
            open(stamp, "w").close()
        manifest = open(os.path.join(base, "AndroidManifest.xml"), encoding="utf-8").read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(base, "res-aapt")
        has_res = os.path.isdir(res) and any(os.scandir(res))
        libs.append((pkg, res if has_res else None, name))
    # aapt overlays later -S folders under earlier ones: dependents (appcompat, material ...) come
    # before what they depend on; a rough order by how many resources each library has works.
    libs.sort(key=lambda l: -sum(len(fs) for _, _, fs in os.walk(l[1])) if l[1] else 0)
    return libs


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        for root, _, files in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for f in sorted(files):
                fp = os.path.join(root, f)
                h.update(fp.encode())
                h.update(open(fp, "rb").read())
    return h.hexdigest()


def run_aapt(libs):
    res_dirs = [l[1] for l in libs if l[1]]
    inputs = ["src/main/AndroidManifest.xml", "src/main/res", "pom.xml"] + (["src/main/assets"] if os.path.isdir("src/main/assets") else [])
    key = digest(inputs) + ":" + ",".join(res_dirs)
    stamp = os.path.join(T, "aapt.stamp")
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(os.path.join(CLASSES, "com/altvmobile/xtream/R.class")):
        return
    gen = os.path.join(T, "r-src")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = sorted({l[0] for l in libs if l[1]})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "src/main/res"]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-J", gen, "--extra-packages", ":".join(packages), "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)
    sources = [os.path.join(r, f) for r, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", CLASSES] + sources, check=True)
    kept_list = os.path.join(T, "kept-classes.txt")
    if os.path.exists(kept_list):
        with open(kept_list, "a") as out:
            for root, _, files in os.walk(CLASSES):
                for f in files:
                    if f == "R.class" or f.startswith("R$"):
                        out.write(os.path.relpath(os.path.join(root, f), CLASSES) + "\n")
    open(stamp, "w").write(key)


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    root = os.path.abspath(".")
    assets = os.path.join(root, "src/main/assets")
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={root}/{T}/resources.ap_\n")
        f.write(f"android_merged_manifest={root}/src/main/AndroidManifest.xml\n")
        f.write(f"android_merged_assets={assets}\n")
        f.write("android_custom_package=com.altvmobile.xtream\n")


def list_kept_classes():
    """Records the classes that come from the libraries and aapt (everything in target/classes
    before the app's own sources are compiled)."""
    kept_list = os.path.join(T, "kept-classes.txt")
    if os.path.exists(kept_list):
        return
    with open(kept_list, "w") as out:
        for root, _, files in os.walk(CLASSES):
            for f in files:
                out.write(os.path.relpath(os.path.join(root, f), CLASSES) + "\n")


if __name__ == "__main__":
    os.makedirs(CLASSES, exist_ok=True)
    run_aapt(unpack_aars())
    list_kept_classes()
    mirror_sources()
    test_config()
