package com.xyz.newad.hudong.cache.journal;

// 缓存编辑器：Entry 记录当前正在编辑它的编辑器
final class CacheEditor {
}
