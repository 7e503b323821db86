"""Rewrite unpacked AAR res/ folders in place so that the old aapt (v1), linking against Debian's
framework-res.apk (Android 10, API 29), accepts what aapt2 and a newer SDK let the libraries write.
usage: aapt1-compat.py FRAMEWORK_NAMES IDS_XML RES_DIR...
  FRAMEWORK_NAMES: 'type/name' lines of the framework's resources (from `aapt dump resources`)
  IDS_XML: written here, to be added as one more res folder

  - <id name="x"/>                        -> <item type="id" name="x"/>       (aapt2 shorthand)
  - <macro name="m">v</macro> + @macro/m   -> v inlined, macro dropped          (aapt2 only; Material 1.6+)
  - format="..." on <attr name="android:x"> -> dropped (aapt1 reads it as a redefinition; ConstraintLayout)
  - <dimen name="x">30%</dimen>           -> <item type="dimen" format="fraction" ...> (aapt1: "Fraction types not allowed")
  - every @+id/x is declared up front in IDS_XML (aapt1 rejects @id/x before the @+id/x in a layout)
  - framework resources newer than API 29 (android:lStar, @android:color/system_* of API 31/34):
      android:x="..." attribute or <item name="android:x"> in a style -> dropped
      <attr name="android:x"/> in a styleable -> local attr android_x (same R.styleable field name)
      @android:color/x -> #ff808080 (dynamic-colour palette only; it keeps the resources that use it)
"""
import pathlib
import re
import sys

names_file, ids_xml, *res_dirs = sys.argv[1:]
framework = set(pathlib.Path(names_file).read_text().split())
files = [f for d in res_dirs for f in sorted(pathlib.Path(d).rglob('*.xml'))]
texts = {f: f.read_text(encoding='utf-8') for f in files}

MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
macros = {m[1]: m[2].strip() for t in texts.values() for m in MACRO.finditer(t)}
MACRO_REF = re.compile(r'@macro/([\w.]+)')

def inline_macro(m):
    v = macros[m[1]]
    return MACRO_REF.sub(inline_macro, v)  # a macro may name another macro

def known(kind, name):
    return f'{kind}/{name}' in framework

local_attrs = set()  # android_x: declared in IDS_XML (aapt1 wants a format for a new attr)

def attr_tag(m):  # <attr name="android:x" ...>
    tag, name = m[0], m[1]
    if not known('attr', name):
        local_attrs.add(f'android_{name}')
        return tag.replace(f'"android:{name}"', f'"android_{name}"')
    return re.sub(r'\s+format="[^"]*"', '', tag)

ids = set()
for f, t in texts.items():
    ids.update(re.findall(r'@\+id/([\w.]+)', t))
    new = MACRO.sub('', t)
    new = MACRO_REF.sub(inline_macro, new)
    new = re.sub(r'<id(\s)', r'<item type="id"\1', new).replace('</id>', '</item>')
    new = re.sub(r'<dimen(\s+name="[^"]+")\s*>(\s*-?[\d.]+%p?\s*)</dimen>',
                 r'<item type="dimen" format="fraction"\1>\2</item>', new)
    new = re.sub(r'<attr\s[^>]*?name="android:([\w.]+)"[^>]*>', attr_tag, new)
    new = re.sub(r'\s+android:([\w.]+)="[^"]*"',
                 lambda m: m[0] if known('attr', m[1]) else '', new)
    new = re.sub(r'\s*<item\s+name="android:([\w.]+)"[^>]*?(/>|>.*?</item>)',
                 lambda m: m[0] if known('attr', m[1]) else '', new, flags=re.S)
    new = re.sub(r'@android:color/([\w.]+)',
                 lambda m: m[0] if known('color', m[1]) else '#ff808080', new)
    if new != t:
        f.write_text(new, encoding='utf-8')

ANY = 'reference|string|integer|boolean|color|float|dimension|fraction'
pathlib.Path(ids_xml).write_text('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
    f'    <item type="id" name="{i}"/>\n' for i in sorted(ids)) + ''.join(
    f'    <attr name="{a}" format="{ANY}"/>\n' for a in sorted(local_attrs)) + '</resources>\n', encoding='utf-8')
