#!/usr/bin/env python3
"""Unpacks each AAR: classes.jar and libs/*.jar into the deps module's classes (keeping
META-INF/*.kotlin_module), and res/, R.txt, AndroidManifest.xml into aars/<name>/ for aapt.
Usage: unpack_aars.py AAR_DIR OUT_AARS_DIR CLASSES_DIR"""
import io
import os
import shutil
import sys
import zipfile

aar_dir, out_dir, classes_dir = sys.argv[1:4]
os.makedirs(classes_dir, exist_ok=True)
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith(".aar"):
        continue
    dest = os.path.join(out_dir, name[:-4])
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
        for entry in aar.namelist():
            if entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                aar.extract(entry, dest)
            elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for item in jar.namelist():
                        if item.endswith("/") or item == "META-INF/MANIFEST.MF":
                            continue
                        if item.startswith("META-INF/") and not item.endswith(".kotlin_module"):
                            continue
                        jar.extract(item, classes_dir)
