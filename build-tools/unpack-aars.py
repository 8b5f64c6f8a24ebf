#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied: each one's classes go into the class output
directory (Maven puts no AAR on a class path), its res/ into aar/<name>/res for aapt."""
import glob, io, os, sys, zipfile

target = sys.argv[1]
os.makedirs(os.path.join(target, 'classes'), exist_ok=True)
os.makedirs(os.path.join(target, 'generated-sources', 'r'), exist_ok=True)
for aar in sorted(glob.glob(os.path.join(target, 'aar-files', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry.startswith('res/'):
                z.extract(entry, os.path.join(target, 'aar', name))
        if 'classes.jar' in z.namelist():
            with zipfile.ZipFile(io.BytesIO(z.read('classes.jar'))) as classes:
                for entry in classes.namelist():
                    if entry.endswith('.class'):
                        classes.extract(entry, os.path.join(target, 'classes'))
