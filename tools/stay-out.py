#!/usr/bin/env python3
"""Lists the files in pending/ that the README's stay-out section does not name: a file is named when a
backticked path in that section (braces expanded, * as a wildcard) matches its path, its file name or one
of its parent folders, as a run of whole path parts. Run from the repo root."""
import fnmatch, re, subprocess

readme = open('README.md').read()
start = readme.index('## First-commit files that stay out of the build')
end = readme.find('\n## ', start + 1)
section = ' '.join(readme[start:end if end > 0 else None].split())


def expand(token):
    m = re.search(r'\{([^{}]*)\}', token)
    if not m:
        return [token]
    return [t for alt in m.group(1).split(',') for t in expand(token[:m.start()] + alt.strip() + token[m.end():])]


tokens = []
for m in re.finditer(r'(\bnot\s+)?`([^`]+)`', section):
    if m.group(1):  # "(not `image/`)" names an exception, not a file
        continue
    for t in expand(m.group(2).replace(' ', '')):
        t = re.sub(r'/\*\*?$', '', t.strip('/'))
        if t:
            tokens.append(t.split('/'))


def named(parts):
    for tp in tokens:
        for i in range(len(parts) - len(tp) + 1):
            if all(fnmatch.fnmatchcase(parts[i + k], tp[k]) for k in range(len(tp))):
                return True
    return False


files = [f[len('pending/'):] for f in subprocess.run(['git', 'ls-files', 'pending'], capture_output=True, text=True).stdout.split()]
left = [f for f in files if not named(f.split('/'))]
print(f'{len(files)} files in pending/, {len(files) - len(left)} named in the stay-out section, {len(left)} not:')
for f in left:
    print('  ' + f)
