#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt (v1) and writes what the build needs from them.

1. Copies each library's res/ (from build/deps/target/aars) with the mechanical fixes aapt v1
   needs: folders qualified -v30 and up and other locales than English and Japanese are left out,
   <macro> and attrs the framework jar lacks are dropped, percent dimens become fractions.
2. Pins the committed R.java ids: res values/public.xml (and ids.xml for every R.id) generated
   from R.java for the resources that exist. R.navigation names res/xml graphs.
3. Runs aapt package into resources.ap_ and R.txt, then writes each library's R class from its
   R.txt with the final ids (the app keeps its committed R.java).
4. Writes Robolectric's test_config.properties.
Usage: aapt_build.py PROJECT_DIR AARS_DIR OUT_DIR TEST_CLASSES_DIR
"""
import os
import re
import shutil
import subprocess
import sys

project, aars, out, test_classes = sys.argv[1:5]
res_dir = os.path.join(project, "src/main/res")
manifest = os.path.join(project, "src/main/AndroidManifest.xml")
r_java = os.path.join(project, "src/main/java/com/norrenex/tvjapandlibrary/R.java")
framework = "/usr/share/android-framework-res/framework-res.apk"
app_package = "com.norrenex.tvjapandlibrary"

shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)

# 1. library resources
KEEP_LOCALES = {"ja", "en"}
MISSING_ATTRS = ("lStar", "fontVariationSettings", "ttcIndex", "textFontWeight", "fontProviderSystemFontFamily",
                 "windowSplashScreen", "splashScreenTheme", "dialogCornerRadius", "windowLayoutInDisplayCutoutMode",
                 "textLocale", "letterSpacing", "shortcut", "animatedImageDrawable")


def keep_folder(folder):
    m = re.search(r"-v(\d+)$", folder)
    if m and int(m.group(1)) >= 29:
        return False
    parts = folder.split("-")
    for p in parts[1:]:
        if re.fullmatch(r"[a-z]{2,3}", p) and p not in KEEP_LOCALES and p not in ("land", "port", "night", "notnight", "watch", "large", "small", "xlarge", "normal", "ldrtl", "ldltr", "car", "television", "desk", "appliance", "hdpi", "mdpi", "xhdpi", "ldpi", "tvdpi"):
            return False
        if p.startswith("b+"):
            return False
    return True


def fix_values(text):
    text = re.sub(r"<macro\b.*?</macro>", "", text, flags=re.S)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    # attrs of newer APIs than the framework jar: drop their items and styleable entries
    text = re.sub(r'\s*<item name="android:(?:%s)[^"]*"[^>]*>.*?</item>' % "|".join(MISSING_ATTRS), "", text, flags=re.S)
    text = re.sub(r'\s*<attr name="android:(?:%s)[^"]*"\s*/>' % "|".join(MISSING_ATTRS), "", text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe_attrs, text, flags=re.S)


def dedupe_attrs(match):
    seen = set()

    def once(attr):
        name = attr.group(1)
        if name in seen:
            return ""
        seen.add(name)
        return attr.group(0)
    return re.sub(r'<attr name="([^"]+)"\s*/>', once, match.group(0))


MACROS = {}
for lib in os.listdir(aars):
    values = os.path.join(aars, lib, "res", "values", "values.xml")
    if os.path.exists(values):
        MACROS.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(values, encoding="utf-8").read()))


def expand_macros(text):
    while "@macro/" in text:
        text = re.sub(r"@macro/(\w+)", lambda m: MACROS[m.group(1)], text)
    return text


lib_res_dirs = []
packages = {}
for lib in sorted(os.listdir(aars)):
    lib_dir = os.path.join(aars, lib)
    mf = os.path.join(lib_dir, "AndroidManifest.xml")
    if os.path.exists(mf):
        m = re.search(r'package="([^"]+)"', open(mf, encoding="utf-8").read())
        if m and os.path.exists(os.path.join(lib_dir, "R.txt")):
            packages.setdefault(m.group(1), []).append(os.path.join(lib_dir, "R.txt"))
    src = os.path.join(lib_dir, "res")
    if not os.path.isdir(src):
        continue
    dest = os.path.join(out, "libres", lib)
    for folder in sorted(os.listdir(src)):
        if not keep_folder(folder):
            continue
        os.makedirs(os.path.join(dest, folder))
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if folder.startswith("values") or f.endswith(".xml"):
                text = expand_macros(open(path, encoding="utf-8").read())
                text = fix_values(text) if folder.startswith("values") else re.sub(
                    r'\s(?:android:(?:%s)[A-Za-z]*)="[^"]*"' % "|".join(MISSING_ATTRS), "", text).replace('"@id/', '"@+id/')
                open(os.path.join(dest, folder, f), "w", encoding="utf-8").write(text)
            else:
                shutil.copy(path, os.path.join(dest, folder, f))
    if os.path.isdir(dest):
        lib_res_dirs.append(dest)

# 2. public.xml from R.java
VALUE_TAGS = {"string": ["string"], "color": ["color"], "dimen": ["dimen"], "style": ["style"],
              "array": ["array", "string-array", "integer-array"]}
values_defined = set()
file_defined = set()
for folder in os.listdir(res_dir):
    base = folder.split("-")[0]
    for f in os.listdir(os.path.join(res_dir, folder)):
        path = os.path.join(res_dir, folder, f)
        if base == "values":
            text = open(path, encoding="utf-8").read()
            for tag, name in re.findall(r'<([a-z-]+)\s+name="([^"]+)"', text):
                values_defined.add((tag, name))
            for tag, name in re.findall(r'<item\s+type="([a-z]+)"\s+name="([^"]+)"', text):
                values_defined.add((tag, name))
        else:
            file_defined.add((base, f.split(".")[0]))

public = []
ids = []
section = None
for line in open(r_java, encoding="utf-8"):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        section = m.group(1)
        continue
    m = re.match(r"\s*public static final int (\w+) = (0x[0-9a-fA-F]+);", line)
    if not m:
        continue
    field, value = m.groups()
    res_type = {"navigation": "xml"}.get(section, section)
    name = field.replace("_", ".") if res_type == "style" else field
    if res_type == "id":
        ids.append(field)
        exists = True
    elif res_type in VALUE_TAGS:
        exists = any((t, name) in values_defined for t in VALUE_TAGS[res_type])
    else:
        exists = (res_type, name) in file_defined
    if exists and (res_type != "anim" or value.startswith("0x7f02")):
        public.append('    <public type="%s" name="%s" id="%s" />' % (res_type, name, value))
gen_res = os.path.join(out, "genres")
os.makedirs(os.path.join(gen_res, "values"))
with open(os.path.join(gen_res, "values", "public.xml"), "w", encoding="utf-8") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n" % "\n".join(public))
with open(os.path.join(gen_res, "values", "ids.xml"), "w", encoding="utf-8") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n" % "\n".join(
        '    <item type="id" name="%s" />' % i for i in ids))

# 3. aapt
apk = os.path.join(out, "resources.ap_")
cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest, "-I", framework,
       "-F", apk, "--output-text-symbols", out, "-J", os.path.join(out, "unused-r"),
       "-S", res_dir, "-S", gen_res]
os.makedirs(os.path.join(out, "unused-r"))
for d in lib_res_dirs:
    cmd += ["-S", d]
result = subprocess.run(cmd, capture_output=True, text=True)
if result.returncode != 0:
    sys.stderr.write(result.stdout + result.stderr)
    sys.exit(result.returncode)

merged = {}
for line in open(os.path.join(out, "R.txt"), encoding="utf-8"):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    merged[(typ, name)] = (kind, value)

r_src = os.path.join(out, "r-src")


def library_r(r_txts):
    """A library's R fields with the final ids. Styleables are rebuilt from the library's own
    R.txt (app attrs by name, framework attrs by id), so attrs that aapt v1 dropped keep a slot."""
    by_type = {}
    for r_txt in r_txts:
        styleables = []  # [name, ids, [(child, index)]]; children follow their array in R.txt
        for line in open(r_txt, encoding="utf-8"):
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) < 4:
                continue
            kind, typ, name, value = parts
            if typ != "styleable":
                by_type.setdefault(typ, {})[name] = ("int", merged.get((typ, name), ("int", "0"))[1])
            elif kind == "int[]":
                styleables.append([name, [v.strip() for v in value.strip("{} ").split(",") if v.strip()], []])
            else:
                styleables[-1][2].append((name, int(value)))
        table = by_type.setdefault("styleable", {})
        for styleable, ids, children in styleables:
            final = {}
            for child, index in children:
                attr = child[len(styleable) + 1:]
                if int(ids[index], 16) >> 24 == 1:
                    final[child] = int(ids[index], 16)
                else:
                    final[child] = int(merged.get(("attr", attr), ("int", "0x7f00ffff"))[1], 16)
            ordered = sorted(set(final.values()))
            table[styleable] = ("int[]", "{ %s }" % ", ".join("0x%08x" % i for i in ordered))
            for child, attr_id in final.items():
                table[child] = ("int", str(ordered.index(attr_id)))
    return by_type


for package, r_txts in packages.items():
    if package == app_package:
        continue
    by_type = library_r(r_txts)
    if not by_type:
        continue
    lines = ["package %s;" % package, "", "public final class R {"]
    for typ in sorted(by_type):
        lines.append("  public static final class %s {" % typ)
        for name, (kind, value) in sorted(by_type[typ].items()):
            lines.append("    public static %s %s = %s;" % (kind, name, value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(r_src, package.replace(".", "/"))
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")

# 4. Robolectric
config_dir = os.path.join(test_classes, "com/android/tools")
os.makedirs(config_dir, exist_ok=True)
with open(os.path.join(config_dir, "test_config.properties"), "w", encoding="utf-8") as f:
    f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
            % (os.path.abspath(apk), os.path.abspath(manifest), app_package))
