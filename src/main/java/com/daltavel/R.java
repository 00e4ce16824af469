package com.daltavel;

public final class R {
  private R() {}
}
