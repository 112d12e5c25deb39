#!/usr/bin/env python3
"""Gives the views of src/main/res/layout a place where they show, and the art and words they lack (issue 43).
Run once from the repository root: python3 docs/dev/layout_places.py   (a second run changes nothing).

1. Places. In every ConstraintLayout (a tag or a class of the tree that extends it, and the <merge> layouts such a
   class inflates) each child with no vertical constraint is stacked: top to the bottom of the view before (the first
   to the parent's top), in the order the layout lists them, title bars first; a child with no horizontal constraint
   gets start to the parent's start (and end to its end when its width is 0dp). A layer (match_parent both ways and
   an image, plain view or effect; an id with bg/background/mask/effect/anim/svga; an SVGA/VAP/Lottie/video/effect
   view) is pinned to the parent's four sides, and a background layer moves to the front so that it lies under the
   rest. A list, pager or container that is match_parent both ways, in a parent with other stacked views, takes the
   room below them (0dp, to the parent's bottom). Views a Flow helper places, helpers, and includes of <merge>
   layouts are left alone; an <include> that gets constraints gets its included root's size (LayoutParams of an
   include apply only with both). Other parents (LinearLayout, FrameLayout...) are left as they are.
2. Art and words. An image view with no src/background gets a placeholder shape (placeholder_image_N, a clickable
   one the state selector placeholder_button_N; N from its id, so neighbours differ); Fresco views get it as
   placeholderImage and, when wrap_content, a 40dp size (a drawee measures 0 otherwise). A button, or a text view the
   code clicks (its binding name or id on a line with "click") or whose id says button, with no text gets a word
   from its id (layout_word_<id>, in res/values/layout_words.xml); an input field with no hint gets a hint from its
   id (layout_hint_<id>). The code's own set calls still override these at run time.
Edits are made in the text (attributes inserted, values replaced, elements moved), so the rest of a file stays as it
was written."""
import os, re, sys, xml.sax.saxutils as su

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..')
RES = os.path.join(ROOT, 'src', 'main', 'res')
LAYOUT = os.path.join(RES, 'layout')
JAVA = [os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(ROOT, 'stubs')]
APP_NS = 'xmlns:app="http://schemas.android.com/apk/res-auto"'

TOKEN = re.compile(r'<!--.*?-->|<\?.*?\?>|</([\w.:]+)\s*>|<([\w.:]+)((?:\s+[\w:.]+\s*=\s*"[^"]*")*)\s*(/?)>', re.S)
ATTR = re.compile(r'([\w:.]+)\s*=\s*"([^"]*)"')
HELPERS = {'Barrier', 'Guideline', 'Group', 'Flow', 'Layer', 'Placeholder', 'MotionEffect', 'CircularFlow'}
EFFECT_TYPES = re.compile(r'Svga|SVGA|AnimView|Lottie|VideoView$|EffectView$|^PAGView$|^PAGImageView$')
BOXES = {'ViewGroup', 'ConstraintLayout', 'LinearLayout', 'FrameLayout', 'RelativeLayout', 'LinearLayoutCompat',
         'RecyclerView', 'ScrollView', 'NestedScrollView', 'HorizontalScrollView', 'ViewPager', 'ViewPager2',
         'CoordinatorLayout', 'SmartRefreshLayout', 'CardView', 'TabLayout', 'AppBarLayout', 'EditText',
         'AppCompatEditText', 'TextInputEditText', 'TextInputLayout'}
LINE_WORDS = {'line', 'divider', 'divide', 'split', 'separator', 'sep', 'underline'}
LAYER_WORDS = {'bg', 'background', 'mask', 'effect', 'anim', 'animation', 'svga'}
BG_WORDS = {'bg', 'background'}
TITLE_IDS = re.compile(r'^(top_?bar|title_?bar|tool_?bar|topbar|titlebar|toolbar|commonTopBar|top_bar_view|layout_title|title_layout)$', re.I)
BUTTON_IDS = re.compile(r'(^|_)(btn|button|bt)(_|$)|(Btn|Button)$|^tv_login|^(confirm|submit|ok|cancel|next|send|save|done)(_|$)')
PALETTE = ['#FF4A90D9', '#FFE5884A', '#FF5CB85C', '#FFB05CC8', '#FFD9534F', '#FF3FB8AF', '#FFC8A23C', '#FF7A7F8C']
WORDS = {'fb': 'Facebook', 'pwd': 'password', 'psw': 'password', 'msg': 'message', 'num': 'number', 'desc': 'description',
         'del': 'delete', 'ok': 'OK', 'id': 'ID', 'vip': 'VIP', 'svip': 'SVIP', 'pk': 'PK', 'cp': 'CP', 'sms': 'SMS',
         'qr': 'QR', 'cn': 'CN', 'ai': 'AI', 'h5': 'H5', 'url': 'URL', 'bgm': 'music', 'avatar': 'avatar', 'img': 'image',
         'pic': 'picture', 'rv': 'list', 'cnt': 'count', 'info': 'info', 'qa': 'Q&A', 'faq': 'FAQ', 'uid': 'UID'}
DROP = {'tv', 'btn', 'bt', 'button', 'iv', 'txt', 'text', 'view', 'et', 'ed', 'edit', 'edt', 'input', 'textview', 'layout',
        'ev', 'ct', 'cl', 'll', 'fl'}
LOGIN_WAYS = {'fb': 'Facebook', 'facebook': 'Facebook', 'google': 'Google', 'phone': 'Phone', 'email': 'Email',
              'mail': 'Email', 'huawei': 'Huawei', 'apple': 'Apple', 'twitter': 'Twitter', 'snapchat': 'Snapchat'}

# Placed by hand before the mechanical pass: the title bar of almost every page (CommonTopBar's merge) lies in a row,
# back at the start, the title in the middle, the right icons at the end, all centred on the bar's height.
ROW = {'app:layout_constraintTop_toTopOf': 'parent', 'app:layout_constraintBottom_toBottomOf': 'parent'}
HAND = {'layout_common_top_bar': {
    'back_btn': dict(ROW, **{'app:layout_constraintStart_toStartOf': 'parent'}),
    'back': dict(ROW, **{'app:layout_constraintStart_toEndOf': '@+id/back_btn'}),
    'view_back_click_area': {'android:layout_width': '0dp', 'android:layout_height': '0dp',
                             'app:layout_constraintTop_toTopOf': '@+id/back_btn',
                             'app:layout_constraintBottom_toBottomOf': '@+id/back_btn',
                             'app:layout_constraintStart_toStartOf': '@+id/back_btn',
                             'app:layout_constraintEnd_toEndOf': '@+id/back_btn'},
    'title': dict(ROW, **{'app:layout_constraintStart_toStartOf': 'parent',
                          'app:layout_constraintEnd_toEndOf': 'parent'}),
    'right': dict(ROW, **{'app:layout_constraintEnd_toEndOf': 'parent'}),
    'right1': dict(ROW, **{'app:layout_constraintEnd_toStartOf': '@+id/right'}),
}}


def tokens_of(name):
    """The words of an id: snake_case and camelCase split, lower case."""
    out = []
    for part in name.split('_'):
        out += [w.lower() for w in re.findall(r'[A-Z]+(?![a-z])|[A-Z]?[a-z]+|\d+', part)]
    return out


def camel(name):
    parts = name.split('_')
    return parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])


def word_for(name):
    """Readable English from an id: tv_forget_pwd -> "Forget password", fb_login_btn -> "Facebook"."""
    toks = tokens_of(name)
    if 'login' in toks or 'sign' in toks:
        ways = [LOGIN_WAYS[t] for t in toks if t in LOGIN_WAYS]
        if ways:
            return ways[0]
    kept = [t for t in toks if t not in DROP] or [t for t in toks if t not in ('tv', 'iv', 'et')] or toks
    words = [WORDS.get(t, t) for t in kept]
    text = ' '.join(words)
    return text[:1].upper() + text[1:]


# ---- the code: class hierarchy, clicked names, merge parents ----

def java_files():
    for base in JAVA:
        for d, _, fs in os.walk(base):
            for f in fs:
                if f.endswith(('.kt', '.java')):
                    yield os.path.join(d, f)


def scan_code():
    supers, clicked, sources = {}, set(), {}
    decl = re.compile(r'\bclass\s+(\w+)')
    for path in java_files():
        try:
            text = open(path, encoding='utf-8', errors='replace').read()
        except OSError:
            continue
        sources[path] = text
        for m in decl.finditer(text):
            # the first supertype: after ':' (Kotlin, past the type and constructor parameters) or 'extends' (Java)
            i, depth, found = m.end(), 0, False
            while i < len(text):
                c = text[i]
                if text.startswith('->', i):
                    i += 2
                    continue
                if c in '(<':
                    depth += 1
                elif c in ')>':
                    depth -= 1
                elif depth == 0 and c in '{;\n=':
                    break
                elif depth == 0 and c == ':':
                    found, i = True, i + 1
                    break
                elif depth == 0 and text.startswith('extends ', i):
                    found, i = True, i + 7
                    break
                i += 1
            sm = re.match(r'\s*([\w.]+)', text[i:i + 200]) if found else None
            if sm:
                supers.setdefault(m.group(1), sm.group(1).split('.')[-1])
        for line in text.split('\n'):
            if 'lick' in line:
                # x.setOnClickListener / x?.clickWithTrigger, R.id.x on a click line, f(a.x, a.y) of a click function
                clicked.update(re.findall(r'(\w+)\s*\??\.\s*\w*[cC]lick', line))
                clicked.update(re.findall(r'R\.id\.(\w+)', line))
                for args in re.findall(r'\w*[cC]lick\w*\s*\(([^()]*)\)', line):
                    clicked.update(re.findall(r'\.(\w+)\b', args))
    # a binding field named otherwise than its id (iv_login_email -> emailLoginIcon): a click on the field is on the id
    for text in sources.values():
        for vid, field in re.findall(r'id = R\.id\.(\w+);\s*[\w.<>]+\s+(\w+)\s*=', text):
            if field in clicked and len(tokens_of(field)) > 1:
                clicked.add(vid)
    return supers, clicked, sources


def ancestors(name, supers):
    seen = [name]
    while name in supers and supers[name] not in seen and len(seen) < 20:
        name = supers[name]
        seen.append(name)
    return seen


# ---- layout text: a light parser that keeps positions ----

class Node:
    def __init__(self, tag, attrs, start, tag_end, closing_at, self_closing, parent):
        self.tag, self.attrs, self.start, self.tag_end = tag, attrs, start, tag_end
        self.closing_at, self.self_closing, self.parent = closing_at, self_closing, parent
        self.children, self.end = [], None

    @property
    def simple(self):
        return self.tag.split('.')[-1]

    def get(self, key):
        return self.attrs.get(key)

    @property
    def id(self):
        v = self.attrs.get('android:id')
        return v.split('/')[-1] if v else None


def parse(text):
    root, stack = None, []
    for m in TOKEN.finditer(text):
        if m.group(1):
            node = stack.pop()
            node.end = m.end()
        elif m.group(2):
            attrs = dict(ATTR.findall(m.group(3) or ''))
            close = m.end() - (2 if m.group(4) else 1)
            while text[close - 1].isspace():
                close -= 1
            node = Node(m.group(2), attrs, m.start(), m.end(), close, bool(m.group(4)), stack[-1] if stack else None)
            if stack:
                stack[-1].children.append(node)
            else:
                root = node
            if node.self_closing:
                node.end = m.end()
            else:
                stack.append(node)
    return root


def walk(node):
    yield node
    for c in node.children:
        yield from walk(c)


class Edits:
    """Attribute insertions and replacements on one file's text."""
    def __init__(self, text):
        self.text, self.ops = text, []

    def add(self, node, key, value):
        if key in node.attrs:
            return
        node.attrs[key] = value
        start_tag = self.text[node.start:node.tag_end]
        nl = start_tag.rfind('\n')
        if nl >= 0:
            indent = re.match(r'\s*', start_tag[nl + 1:]).group(0)
            if not indent.strip() and start_tag[nl + 1:].lstrip().startswith(('/>', '>')):
                indent = re.match(r'\s*', start_tag[start_tag.find('\n') + 1:]).group(0)
            piece = '\n' + indent + f'{key}="{value}"'
        else:
            piece = f' {key}="{value}"'
        self.ops.append((node.closing_at, 0, piece))

    def replace(self, node, key, value):
        m = re.search(re.escape(key) + r'\s*=\s*"([^"]*)"', self.text[node.start:node.tag_end])
        node.attrs[key] = value
        self.ops.append((node.start + m.start(1), m.end(1) - m.start(1), value))

    def apply(self):
        text = self.text
        # from the end backwards; at one place the later insertion first, so they read in the order made
        ops = sorted(enumerate(self.ops), key=lambda o: (o[1][0], o[0]), reverse=True)
        for _, (pos, n, piece) in ops:
            text = text[:pos] + piece + text[pos + n:]
        return text


# ---- the pass ----

class Pass:
    def __init__(self):
        self.supers, self.clicked, self.sources = scan_code()
        self.strings = {}        # name -> text
        self.used = set()        # placeholder drawables used
        self.layouts = {f[:-4]: open(os.path.join(LAYOUT, f), encoding='utf-8').read()
                        for f in sorted(os.listdir(LAYOUT)) if f.endswith('.xml')}
        self.existing_strings = set()
        for d, _, fs in os.walk(RES):
            for f in fs:
                if f.endswith('.xml') and '/values' in d and f != 'layout_words.xml':
                    self.existing_strings.update(re.findall(r'<string\s+name="(\w+)"',
                                                            open(os.path.join(d, f), encoding='utf-8').read()))
        self.cl_classes = {n for n in self.supers if 'ConstraintLayout' in ancestors(n, self.supers)}
        self.merge_cl = self.merge_parents()
        self.stats = dict(files=0, widened=0, views=0, stacked=0, layers=0, fills=0, moved=0, images=0, words=0, hints=0, sized=0)

    def kind(self, simple):
        a = ancestors(simple, self.supers)
        return set(a)

    def is_cl(self, node):
        return 'ConstraintLayout' in node.tag or node.simple in self.cl_classes

    def merge_parents(self):
        """Merge layouts inflated into a ConstraintLayout class (their binding or R.layout named in its file)."""
        out = set()
        for name, text in self.layouts.items():
            if not re.search(r'<merge\b', text):
                continue
            binding = ''.join(p.title() for p in name.split('_')) + 'Binding'
            names = set(re.findall(r'(\w+Binding)', text.split('<merge')[0])) | {binding}
            for path, src in self.sources.items():
                if f'R.layout.{name}' in src or any(f'{b}.inflate' in src or f'{b}::inflate' in src for b in names):
                    for cm in re.finditer(r'\bclass\s+(\w+)', src):
                        if cm.group(1) in self.cl_classes and path.endswith(('.kt', '.java')):
                            if re.search(r'class\s+' + cm.group(1) + r'\b', src):
                                out.add(name)
        return out

    def included_root(self, inc):
        lay = (inc.get('layout') or '').split('/')[-1]
        text = self.layouts.get(lay)
        return parse(text) if text else None

    def run(self):
        for name, text in self.layouts.items():
            new = self.layout(name, text)
            if new != text:
                self.stats['files'] += 1
                with open(os.path.join(LAYOUT, name + '.xml'), 'w', encoding='utf-8') as f:
                    f.write(new)
        self.write_values()
        self.write_drawables()
        print(self.stats)

    def layout(self, name, text):
        root = parse(text)
        ed = Edits(text)
        backs = []
        for node in walk(root):
            for key, value in HAND.get(name, {}).get(node.id, {}).items():
                (ed.replace if key in node.attrs else ed.add)(node, key, value)
        for node in walk(root):
            if node is root and root.tag == 'merge':
                if name in self.merge_cl:
                    backs += self.place(node, ed)
            elif self.is_cl(node) and node.children:
                backs += self.place(node, ed)
        for node in walk(root):
            self.art(node, ed)
        if any(k.startswith('app:') for op in ed.ops for k in [op[2].strip()]) and 'xmlns:app=' not in \
                text[root.start:root.tag_end]:
            ed.add(root, 'xmlns:app', 'http://schemas.android.com/apk/res-auto')
        text = ed.apply()
        for bid in backs:        # background layers go to the front of their parent (drawn first, under the rest)
            text = self.to_front(text, bid)
        return text

    # -- places --

    def place(self, parent, ed):
        kids = [c for c in parent.children]
        flowed = set()
        for c in kids:
            if c.simple in HELPERS and c.simple in ('Flow', 'CircularFlow', 'Layer'):
                flowed.update(x.strip() for x in (c.get('app:constraint_referenced_ids') or '').split(','))
        layers, stack, fills, backs = [], [], [], []
        for c in kids:
            if c.simple in HELPERS or c.id in flowed:
                continue
            if c.tag == 'include':
                inc = self.included_root(c)
                if inc is None or inc.tag == 'merge':
                    continue
            keys = [k for k in c.attrs if k.startswith('app:layout_constraint') and '_to' in k]
            v = any(re.search(r'(Top|Bottom|Baseline)_to', k) for k in keys) or 'app:layout_constraintCircle' in c.attrs
            h = any(re.search(r'(Start|End|Left|Right)_to', k) for k in keys)
            w, ht = self.size(c)
            toks = set(tokens_of(c.id or ''))
            k = self.kind(c.simple)
            effect = bool(EFFECT_TYPES.search(c.simple)) or any(EFFECT_TYPES.search(a) for a in k if a != 'View')
            plain = c.simple == 'View' or self.is_image(c)
            if toks & LAYER_WORDS or effect or (w == 'match_parent' and ht == 'match_parent' and plain):
                layers.append((c, v, h))
                if (toks & BG_WORDS) and not v and not h:
                    backs.append(c)
            elif w == 'match_parent' and ht == 'match_parent' and not v:
                fills.append((c, v, h))
            else:
                stack.append((c, v, h))
        # fills only take the room below others when there are others; alone they are layers
        if fills and not [s for s in stack if not s[1]]:
            layers += fills
            fills = []
        for c, v, h in layers:
            if not v and not h:
                self.stats['layers'] += 1
            self.include_size(c, ed)
            if not v:
                ed.add(c, 'app:layout_constraintTop_toTopOf', 'parent')
                ed.add(c, 'app:layout_constraintBottom_toBottomOf', 'parent')
            if not h:
                ed.add(c, 'app:layout_constraintStart_toStartOf', 'parent')
                ed.add(c, 'app:layout_constraintEnd_toEndOf', 'parent')
        order = [s for s in stack if self.is_title(s[0])] + [s for s in stack if not self.is_title(s[0])]
        prev = None
        for c, v, h in order:
            if not v or not h:
                self.include_size(c, ed)
            if not v:
                self.stats['stacked'] += 1
                if prev is None:
                    ed.add(c, 'app:layout_constraintTop_toTopOf', 'parent')
                else:
                    ed.add(c, 'app:layout_constraintTop_toBottomOf', '@+id/' + prev)
                if self.size(c)[1] == '0dp':
                    ed.add(c, 'app:layout_constraintBottom_toBottomOf', 'parent')
            if not h:
                # a container or an input field across the parent (wrap_content would measure its stretched
                # content, or an empty field, to nothing)
                # (only in a parent of a set width: in a wrap_content one 0dp measures to nothing)
                if self.size(c)[0] == 'wrap_content' and c.tag != 'include' and self.is_box(c) and \
                        parent.get('android:layout_width') not in (None, 'wrap_content'):
                    ed.replace(c, 'android:layout_width', '0dp')
                    self.stats['widened'] += 1
                ed.add(c, 'app:layout_constraintStart_toStartOf', 'parent')
                if self.size(c)[0] == '0dp':
                    ed.add(c, 'app:layout_constraintEnd_toEndOf', 'parent')
            if not v and self.ref_id(c):
                prev = self.ref_id(c)
        for c, v, h in fills:
            self.stats['fills'] += 1
            ed.replace(c, 'android:layout_width', '0dp')
            ed.replace(c, 'android:layout_height', '0dp')
            ed.add(c, 'app:layout_constraintTop_toBottomOf' if prev else 'app:layout_constraintTop_toTopOf',
                   '@+id/' + prev if prev else 'parent')
            ed.add(c, 'app:layout_constraintBottom_toBottomOf', 'parent')
            ed.add(c, 'app:layout_constraintStart_toStartOf', 'parent')
            ed.add(c, 'app:layout_constraintEnd_toEndOf', 'parent')
        return [c.id for c in backs if c.id]

    def is_box(self, node):
        # a library container the tree does not declare goes by its name (QMUIGroupListView, ...Layout)
        return bool(self.kind(node.simple) & BOXES) or \
            bool(re.search(r'(Layout|ListView|ScrollView|RecyclerView|ViewPager\d?)$', node.simple))

    def is_title(self, node):
        return bool(TITLE_IDS.match(node.id or '')) or node.simple in ('CommonTopBar', 'Toolbar', 'QMUITopBar') or \
            (node.tag == 'include' and bool(re.search(r'title|top_bar|toolbar', node.get('layout') or '')))

    def ref_id(self, node):
        if node.id:
            return node.id
        if node.tag == 'include':
            inc = self.included_root(node)
            return inc.id if inc is not None else None
        return None

    def size(self, node):
        w, h = node.get('android:layout_width'), node.get('android:layout_height')
        if node.tag == 'include' and (w is None or h is None):
            inc = self.included_root(node)
            if inc is not None:
                w, h = inc.get('android:layout_width'), inc.get('android:layout_height')
        return w, h

    def include_size(self, node, ed):
        if node.tag != 'include' or ('android:layout_width' in node.attrs and 'android:layout_height' in node.attrs):
            return
        inc = self.included_root(node)
        ed.add(node, 'android:layout_width', inc.get('android:layout_width') or 'match_parent')
        ed.add(node, 'android:layout_height', inc.get('android:layout_height') or 'wrap_content')

    def to_front(self, text, vid):
        """Moves the element with id vid (on lines of its own) before its parent's first child."""
        node = next((n for n in walk(parse(text)) if n.id == vid and n.parent is not None), None)
        if node is None or node.parent.children[0] is node:
            return text
        first = node.parent.children[0]
        line_start, at = text.rfind('\n', 0, node.start) + 1, text.rfind('\n', 0, first.start) + 1
        if text[line_start:node.start].strip() or text[at:first.start].strip():
            return text
        end = node.end + 1 if text[node.end:node.end + 1] == '\n' else node.end
        self.stats['moved'] += 1
        return text[:at] + text[line_start:end] + text[at:line_start] + text[end:]

    # -- art and words --

    def is_image(self, node):
        k = self.kind(node.simple)
        return bool(k & {'ImageView', 'AppCompatImageView', 'ImageButton', 'AppCompatImageButton', 'SimpleDraweeView',
                         'GenericDraweeView', 'DraweeView', 'ShapeableImageView'})

    def is_clicked(self, node):
        i = node.id or ''
        return bool(i) and (camel(i) in self.clicked or i in self.clicked)

    def art(self, node, ed):
        if node.id is None or node.tag in ('include', 'merge', 'ViewStub'):
            return
        k = self.kind(node.simple)
        toks = set(tokens_of(node.id))
        if node.tag == 'View' and not toks & LAYER_WORDS:
            # a plain view measures wrap_content to all the room it is offered: a line gets 1dp of height, another
            # plain view (a dot, a click area) 8dp each way
            line = bool(toks & LINE_WORDS)
            for key, size in (('android:layout_height', '1dp' if line else '8dp'),
                              ('android:layout_width', None if line else '8dp')):
                if size and node.get(key) == 'wrap_content':
                    ed.replace(node, key, size)
                    self.stats['views'] += 1
            return
        if self.is_image(node):
            if toks & LAYER_WORDS or any(EFFECT_TYPES.search(a) for a in k):
                return
            drawee = bool(k & {'SimpleDraweeView', 'GenericDraweeView', 'DraweeView'})
            has = any(a in node.attrs for a in ('android:src', 'app:srcCompat', 'android:background', 'app:placeholderImage',
                                               'app:actualImageResource'))
            if not has:
                n = sum(map(ord, node.id)) % len(PALETTE)
                button = 'ImageButton' in k or 'AppCompatImageButton' in k or BUTTON_IDS.search(node.id) \
                    or self.is_clicked(node)
                res = f'placeholder_{"button" if button else "image"}_{n}'
                self.used.add(res)
                ed.add(node, 'app:placeholderImage' if drawee else 'android:src', '@drawable/' + res)
                self.stats['images'] += 1
            if drawee:
                for key in ('android:layout_width', 'android:layout_height'):
                    if node.get(key) == 'wrap_content':
                        ed.replace(node, key, '40dp')
                        self.stats['sized'] += 1
            return
        if 'EditText' in k or 'AppCompatEditText' in k or 'TextInputEditText' in k:
            if 'android:hint' not in node.attrs:
                ed.add(node, 'android:hint', '@string/' + self.string('layout_hint_', node.id))
                self.stats['hints'] += 1
            return
        if k & {'TextView', 'AppCompatTextView', 'Button', 'AppCompatButton', 'MaterialButton'}:
            # (a one-word id such as "text" or "title" stands in many layouts: its clicks may be another's)
            button = bool(k & {'Button', 'AppCompatButton', 'MaterialButton'}) or node.simple.endswith('Button') \
                or BUTTON_IDS.search(node.id) or (self.is_clicked(node) and len(tokens_of(node.id)) > 1)
            if button and 'android:text' not in node.attrs:
                ed.add(node, 'android:text', '@string/' + self.string('layout_word_', node.id))
                self.stats['words'] += 1

    def string(self, prefix, vid):
        name = prefix + re.sub(r'[^a-z0-9_]', '_', vid.lower())
        if name in self.existing_strings:
            sys.exit(f'{name} is defined elsewhere')
        self.strings[name] = word_for(vid)
        return name

    def write_values(self):
        path = os.path.join(RES, 'values', 'layout_words.xml')
        old = {}
        if os.path.exists(path):
            old = dict(re.findall(r'<string name="(\w+)">([^<]*)</string>', open(path, encoding='utf-8').read()))
            old = {k: su.unescape(v.replace("\\'", "'")) for k, v in old.items()}
        old.update(self.strings)
        lines = ['<?xml version="1.0" encoding="utf-8"?>',
                 '<!-- Words of the layouts\' buttons and hints of their input fields, from their ids'
                 ' (docs/dev/layout_places.py) -->', '<resources>']
        for k in sorted(old):
            lines.append(f'    <string name="{k}">{su.escape(old[k]).replace(chr(39), chr(92) + chr(39))}</string>')
        lines.append('</resources>')
        with open(path, 'w', encoding='utf-8') as f:
            f.write('\n'.join(lines) + '\n')

    def write_drawables(self):
        for res in sorted(self.used):
            n = int(res.rsplit('_', 1)[1])
            color = PALETTE[n]
            shape = lambda c, extra='': (f'<shape android:shape="rectangle">\n'
                                         f'            <solid android:color="{c}" />\n{extra}'
                                         f'            <size android:width="40dp" android:height="40dp" />\n'
                                         f'        </shape>')
            if res.startswith('placeholder_image'):
                body = (f'<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">\n'
                        f'    <solid android:color="{color}" />\n'
                        f'    <size android:width="40dp" android:height="40dp" />\n</shape>\n')
                head = f'<!-- Placeholder art of an image view that gets no image (colour {n} of the placeholders) -->'
            else:
                dark = '#FF' + ''.join(f'{int(color[i:i + 2], 16) * 6 // 10:02X}' for i in (3, 5, 7))
                stroke = '            <stroke android:width="3dp" android:color="#FFFFFFFF" />\n'
                body = ('<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
                        f'    <item android:state_enabled="false">\n        {shape("#FFB0B0B0")}\n    </item>\n'
                        f'    <item android:state_pressed="true">\n        {shape(dark)}\n    </item>\n'
                        f'    <item android:state_selected="true">\n        {shape(color, stroke)}\n    </item>\n'
                        f'    <item>\n        {shape(color)}\n    </item>\n</selector>\n')
                head = (f'<!-- Placeholder art of a clickable image view that gets no image: disabled grey, pressed dark,'
                        f' selected outlined (colour {n} of the placeholders) -->')
            with open(os.path.join(RES, 'drawable', res + '.xml'), 'w', encoding='utf-8') as f:
                f.write('<?xml version="1.0" encoding="utf-8"?>\n' + head + '\n' + body)


if __name__ == '__main__':
    Pass().run()
