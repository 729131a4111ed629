#!/usr/bin/env python3
"""Writes a placeholder drawable: one solid shape on a transparent ground, as a small PNG.
Usage: tools/placeholder_png.py NAME '#rrggbb' [circle|rect|round] [size]  (writes src/main/res/drawable/NAME.png)"""
import os, struct, sys, zlib

def png(path, rgb, shape='rect', size=48):
    r, g, b = (int(rgb.lstrip('#')[i:i + 2], 16) for i in (0, 2, 4))
    c = (size - 1) / 2.0
    rows = []
    for y in range(size):
        row = bytearray([0])
        for x in range(size):
            if shape == 'circle':
                inside = (x - c) ** 2 + (y - c) ** 2 <= c * c
            elif shape == 'round':
                k = size / 5.0
                dx, dy = max(k - x, x - (size - 1 - k), 0), max(k - y, y - (size - 1 - k), 0)
                inside = dx * dx + dy * dy <= k * k
            else:
                inside = True
            row += bytes((r, g, b, 255 if inside else 0))
        rows.append(bytes(row))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(b''.join(rows), 9)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)

if __name__ == '__main__':
    root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    name, color = sys.argv[1], sys.argv[2]
    shape = sys.argv[3] if len(sys.argv) > 3 else 'rect'
    size = int(sys.argv[4]) if len(sys.argv) > 4 else 48
    png(os.path.join(root, 'src/main/res/drawable', name + '.png'), color, shape, size)
