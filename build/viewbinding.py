#!/usr/bin/env python3
"""ViewBinding classes, as the Android Gradle plugin generates them (viewBinding enabled).

usage: viewbinding.py SOURCES LAYOUT_DIR OUT_DIR [R_PACKAGES] [--project DIR] [--classpath DIR:DIR...] [--uses DIR]

For each <pkg>.databinding.<Name>Binding that the sources under SOURCES name (an import, a full name or a use
in the same package) and that no source file defines, writes OUT_DIR/<pkg>/databinding/<Name>Binding.java from
LAYOUT_DIR/<layout_name>.xml (the layout whose AGP binding name is <Name>Binding).
--project DIR, --classpath DIRS: a binding whose layout names a view class that is not in the build (a class of
the project's sources under DIR that SOURCES leaves out, or a class neither in SOURCES nor under DIRS: compiled
classes or stand-in sources) is left out, with a warning, as its users can't compile either.
--uses DIR: also make the bindings that the sources under DIR name (those SOURCES defines are still left out).
The R imported is <pkg>.R when <pkg> is listed in R_PACKAGES (build/r-packages.txt), else the app's R.
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
APP_PACKAGE = 'com.quadabex.aver'

# plain tag names outside android.widget
PLAIN = {
    'View': 'android.view.View', 'ViewGroup': 'android.view.ViewGroup', 'ViewStub': 'android.view.ViewStub',
    'SurfaceView': 'android.view.SurfaceView', 'TextureView': 'android.view.TextureView',
    'WebView': 'android.webkit.WebView',
}
NOT_VIEWS = {'requestFocus', 'tag', 'fragment'}  # not views: AGP makes no field of them
JAVA_KEYWORDS = set('''abstract assert boolean break byte case catch char class const continue default do double else
enum extends final finally float for goto if implements import instanceof int interface long native new package
private protected public return short static strictfp super switch synchronized this throw throws transient try void
volatile while true false null'''.split())


def binding_name(layout):
    """AGP: activity_main -> ActivityMainBinding"""
    return ''.join(p[:1].upper() + p[1:] for p in layout.split('_') if p) + 'Binding'


def field_name(res_id):
    """AGP: tv_title -> tvTitle"""
    parts = [p for p in res_id.split('_') if p]
    name = parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])
    name = name[:1].lower() + name[1:]
    return name + '_' if name in JAVA_KEYWORDS else name


def view_class(tag, el):
    declared = el.get(TOOLS + 'viewBindingType')  # AGP: the field's type as the layout declares it
    if declared:
        tag = declared
    elif tag == 'view':
        tag = el.get('class')
    if '.' in tag:
        return tag.replace('$', '.')
    return PLAIN.get(tag, 'android.widget.' + tag)


def parse_id(value):
    if not value:
        return None
    m = re.match(r'@\+?id/(\w+)$', value)
    return m.group(1) if m else None  # @android:id/... is the framework's: AGP makes no field of it


class Layout:
    def __init__(self, path, layouts):
        self.name = os.path.splitext(os.path.basename(path))[0]
        root = ET.parse(path).getroot()
        self.ignored = root.get(TOOLS + 'viewBindingIgnore') == 'true'
        self.merge = root.tag == 'merge'
        self.root_type = 'android.view.View' if self.merge else self._type(root, layouts)
        self.fields = []  # (id, name, type, kind) kind: root | view | include
        self._walk(root, layouts, is_root=True)

    def _type(self, el, layouts):
        if el.tag == 'include':
            inc = re.sub(r'^@layout/', '', el.get('layout', ''))
            return ('binding', binding_name(inc), inc)
        return view_class(el.tag, el)

    def _walk(self, el, layouts, is_root=False):
        if el.tag in NOT_VIEWS:
            return
        rid = parse_id(el.get(ANDROID + 'id'))
        if rid and any(f[0] == rid for f in self.fields):
            rid = None  # an id met twice makes one field, the first view's
        if rid and not (is_root and self.merge):
            if el.tag == 'include':
                inc = re.sub(r'^@layout/', '', el.get('layout', ''))
                self.fields.append((rid, field_name(rid), binding_name(inc), 'include', inc in layouts and layouts[inc]))
            else:
                self.fields.append((rid, field_name(rid), view_class(el.tag, el), 'root' if is_root else 'view', None))
        if el.tag == 'include':
            return
        for child in el:
            self._walk(child, layouts)


def read_layouts(layout_dir):
    """name -> is <merge> root (None when unreadable)"""
    out = {}
    for f in os.listdir(layout_dir):
        if f.endswith('.xml'):
            try:
                out[f[:-4]] = ET.parse(os.path.join(layout_dir, f)).getroot().tag == 'merge'
            except ET.ParseError:
                out[f[:-4]] = None
    return out


def generate(pkg, layout, r_pkg, binding_pkgs):
    cls = binding_name(layout.name)
    imports = set()
    simple = {}

    def ref(fq):
        """the name to write for a class: simple (imported) unless it clashes"""
        s = fq.rsplit('.', 1)[-1]
        if s == cls or simple.get(s, fq) != fq:
            return fq
        simple[s] = fq
        imports.add(fq)
        return s

    for fq in ('android.view.LayoutInflater', 'android.view.View', 'android.view.ViewGroup',
               'androidx.annotation.NonNull', 'androidx.annotation.Nullable', 'androidx.viewbinding.ViewBinding',
               'java.lang.NullPointerException', 'java.lang.Override', 'java.lang.String'):
        ref(fq)
    r = ref(r_pkg + '.R')
    root_t = ref(layout.root_type)
    fields = []
    for rid, name, t, kind, inc_merge in layout.fields:
        if kind == 'include':
            # the included layout's binding: same package as ours when it is generated here, else where it lives
            t = ref(binding_pkgs.get(t, pkg + '.databinding') + '.' + t)
        else:
            t = ref(t)
        fields.append((rid, name, t, kind, inc_merge))
    if any(k != 'root' for _, _, _, k, _ in fields):
        ref('androidx.viewbinding.ViewBindings')
    root_field = 'rootView'
    if any(n == 'rootView' for _, n, _, _, _ in fields):
        root_field = 'rootView_'

    o = []
    w = o.append
    w('// Generated by view binder compiler. Do not edit!')
    w('package %s.databinding;' % pkg)
    w('')
    for fq in sorted(imports):
        if fq.rsplit('.', 1)[0] != pkg + '.databinding':
            w('import %s;' % fq)
    w('')
    w('public final class %s implements ViewBinding {' % cls)
    w('  @NonNull')
    w('  private final %s %s;' % (root_t, root_field))
    w('')
    for rid, name, t, kind, _ in fields:
        w('  @NonNull')
        w('  public final %s %s;' % (t, name))
        w('')
    params = ['@NonNull %s %s' % (root_t, root_field)] + ['@NonNull %s %s' % (t, n) for _, n, t, _, _ in fields]
    w('  private %s(%s) {' % (cls, ', '.join(params)))
    w('    this.%s = %s;' % (root_field, root_field))
    for _, n, _, _, _ in fields:
        w('    this.%s = %s;' % (n, n))
    w('  }')
    w('')
    w('  @Override')
    w('  @NonNull')
    w('  public %s getRoot() {' % root_t)
    w('    return %s;' % root_field)
    w('  }')
    w('')
    if layout.merge:
        w('  @NonNull')
        w('  public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {' % cls)
        w('    if (parent == null) {')
        w('      throw new NullPointerException("parent");')
        w('    }')
        w('    inflater.inflate(%s.layout.%s, parent);' % (r, layout.name))
        w('    return bind(parent);')
        w('  }')
    else:
        w('  @NonNull')
        w('  public static %s inflate(@NonNull LayoutInflater inflater) {' % cls)
        w('    return inflate(inflater, null, false);')
        w('  }')
        w('')
        w('  @NonNull')
        w('  public static %s inflate(@NonNull LayoutInflater inflater,' % cls)
        w('      @Nullable ViewGroup parent, boolean attachToParent) {')
        w('    View root = inflater.inflate(%s.layout.%s, parent, false);' % (r, layout.name))
        w('    if (attachToParent) {')
        w('      parent.addView(root);')
        w('    }')
        w('    return bind(root);')
        w('  }')
    w('')
    w('  @NonNull')
    w('  public static %s bind(@NonNull View rootView) {' % cls)
    args = ['(%s) rootView' % root_t if root_t != 'View' else 'rootView']
    children = [f for f in fields if f[3] != 'root']
    if not children:
        w('    if (rootView == null) {')
        w('      throw new NullPointerException("rootView");')
        w('    }')
        w('')
        for rid, n, t, kind, _ in fields:
            w('    %s %s = (%s) rootView;' % (t, n, t))
            args.append(n)
        if fields:
            w('')
        w('    return new %s(%s);' % (cls, ', '.join(args)))
        w('  }')
    else:
        w('    // The body of this method is generated in a way you would not otherwise write.')
        w('    // This is done to optimize the compiled bytecode for size and performance.')
        w('    int id;')
        w('    missingId: {')
        for rid, n, t, kind, inc_merge in fields:
            if kind == 'root':
                w('      %s %s = (%s) rootView;' % (t, n, t))
                w('')
                args.append(n)
                continue
            w('      id = %s.id.%s;' % (r, rid))
            local = n if kind != 'include' else n
            vt = 'View' if kind == 'include' else t
            w('      %s %s = ViewBindings.findChildViewById(rootView, id);' % (vt, local))
            w('      if (%s == null) {' % local)
            w('        break missingId;')
            w('      }')
            if kind == 'include':
                w('      %s binding_%s = %s.bind(%s);' % (t, n, t, local))
                args.append('binding_' + n)
            else:
                args.append(n)
            w('')
        w('      return new %s(%s);' % (cls, ', '.join(args)))
        w('    }')
        w('    String missingId = rootView.getResources().getResourceName(id);')
        w('    throw new NullPointerException("Missing required view with ID: ".concat(missingId));')
        w('  }')
    w('}')
    return '\n'.join(o) + '\n'


def scan_sources(src):
    """(bindings the sources name: fq -> first user, classes the sources define: fq set)"""
    used, defined = {}, set()
    for d, _, files in os.walk(src):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            p = os.path.join(d, f)
            with open(p, encoding='utf-8', errors='replace') as fh:
                s = fh.read()
            m = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
            pkg = m.group(1) if m else ''
            for cm in re.finditer(r'\b(?:class|interface|object)\s+([A-Z]\w*)', s):
                defined.add(pkg + '.' + cm.group(1))
            for um in re.finditer(r'\b((?:[a-z_]\w*\.)+databinding)\.([A-Z]\w*Binding)\b', s):
                used.setdefault(um.group(1) + '.' + um.group(2), p)
            if pkg.endswith('.databinding'):
                for um in re.finditer(r'\b([A-Z]\w*Binding)\b', s):
                    if um.group(1) not in ('ViewBinding', 'ViewDataBinding'):
                        used.setdefault(pkg + '.' + um.group(1), p)
    return used, defined


def take_option(argv, name):
    if name in argv:
        i = argv.index(name)
        return argv[i + 1], argv[:i] + argv[i + 2:]
    return None, argv


def main(argv):
    uses, argv = take_option(argv, '--uses')
    project, argv = take_option(argv, '--project')
    classpath, argv = take_option(argv, '--classpath')
    if len(argv) < 4:
        sys.exit(__doc__)
    src, layout_dir, out = argv[1:4]
    rpk = argv[4] if len(argv) > 4 else os.path.join(os.path.dirname(os.path.abspath(__file__)), 'r-packages.txt')
    r_packages = set()
    if os.path.exists(rpk):
        with open(rpk) as fh:
            r_packages = {l.strip() for l in fh if l.strip() and not l.startswith('#')}
    used, defined = scan_sources(src)
    if uses:
        for fq, p in scan_sources(uses)[0].items():
            used.setdefault(fq, p)
    project_classes = scan_sources(project)[1] if project else set()
    class_dirs = [d for d in (classpath or '').split(':') if d]
    for d in class_dirs:
        defined |= scan_sources(d)[1]  # stand-ins (stubs/) are sources

    def available(fq):
        """Is this view class in the build? A project class must be in SOURCES, any other on the class path."""
        if fq.startswith(('android.', 'java.')) or fq in defined:
            return True
        if fq in project_classes:
            return False
        if not class_dirs:
            return True
        rel = fq.replace('.', '/') + '.class'
        return any(os.path.exists(os.path.join(d, rel)) for d in class_dirs)

    layouts = read_layouts(layout_dir)
    by_binding = {binding_name(n): n for n in layouts}
    todo = sorted(fq for fq in used if fq not in defined)
    # where each binding class is (for <include> fields): generated here, or defined in the sources
    binding_pkgs = {}
    for fq in list(defined) + todo:
        p, c = fq.rsplit('.', 1)
        if c.endswith('Binding') and p.endswith('.databinding'):
            binding_pkgs.setdefault(c, p[:-len('.databinding')])
    binding_pkgs = {c: p + '.databinding' for c, p in binding_pkgs.items()}
    plans = {}  # fq -> (layout, package, included binding fqs) or None when it can't be made
    while todo:
        fq = todo.pop(0)
        if fq in plans:
            continue
        dpkg, cls = fq.rsplit('.', 1)
        name = by_binding.get(cls)
        if name is None or layouts[name] is None:
            print('viewbinding: no layout for %s (used in %s)' % (fq, used.get(fq, 'an <include>')), file=sys.stderr)
            plans[fq] = None
            continue
        layout = Layout(os.path.join(layout_dir, name + '.xml'), layouts)
        if layout.ignored:
            print('viewbinding: no binding for %s: its layout says tools:viewBindingIgnore' % fq, file=sys.stderr)
            plans[fq] = None
            continue
        types = {layout.root_type} | {t for _, _, t, kind, _ in layout.fields if kind != 'include'}
        missing = sorted(t for t in types if not available(t))
        if missing:
            print('viewbinding: %s left out: the layout %s uses %s, not in the build'
                  % (fq, name, ', '.join(missing)), file=sys.stderr)
            plans[fq] = None
            continue
        # an <include> with an id makes a field of the included layout's binding: AGP makes that one too
        includes = []
        for _, _, t, kind, _ in layout.fields:
            if kind == 'include':
                if t not in binding_pkgs:
                    binding_pkgs[t] = dpkg
                inc = binding_pkgs[t] + '.' + t
                includes.append(inc)
                if inc not in defined:
                    todo.append(inc)
        plans[fq] = (layout, dpkg[:-len('.databinding')], includes)

    def makeable(fq, seen=()):
        plan = plans.get(fq)
        if fq in defined:
            return True
        if plan is None:
            return False
        return all(i in seen or makeable(i, seen + (fq,)) for i in plan[2])

    made = 0
    for fq in sorted(plans):
        if not makeable(fq):
            if plans[fq] is not None:
                print('viewbinding: %s left out: an included layout has no binding' % fq, file=sys.stderr)
            continue
        layout, pkg, _ = plans[fq]
        dpkg, cls = fq.rsplit('.', 1)
        r_pkg = pkg if pkg in r_packages else APP_PACKAGE
        d = os.path.join(out, *dpkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, cls + '.java'), 'w', encoding='utf-8') as fh:
            fh.write(generate(pkg, layout, r_pkg, binding_pkgs))
        made += 1
    print('viewbinding: %d binding classes in %s' % (made, out))


if __name__ == '__main__':
    main(sys.argv)
