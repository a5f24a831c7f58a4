package com.teltator.filemanager;

public final class R {}
