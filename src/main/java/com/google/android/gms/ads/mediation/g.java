/*
 * Extends f with nine values. Each is stored by a setter and read back by a getter whose name
 * differs from the field's: a(String) feeds f(), a(List) feeds g(), b feeds h(), the a overload
 * taking the formats type feeds i(), c feeds j(), a(double) feeds k(), d feeds l(), e(String)
 * feeds m() and the a overload taking the ads type feeds n(). Getters return null, or 0.0 for k(),
 * until set.
 */
package com.google.android.gms.ads.mediation;

import java.util.List;

public class g
  extends f
{
  private String e;
  private List<com.google.android.gms.ads.formats.a.b> f;
  private String g;
  private com.google.android.gms.ads.formats.a.b h;
  private String i;
  private double j;
  private String k;
  private String l;
  private com.google.android.gms.ads.g m;
  
  public final void a(double value)
  {
    this.j = value;
  }
  
  public final void a(com.google.android.gms.ads.formats.a.b value)
  {
    this.h = value;
  }
  
  public final void a(com.google.android.gms.ads.g value)
  {
    this.m = value;
  }
  
  public final void a(String value)
  {
    this.e = value;
  }
  
  public final void a(List<com.google.android.gms.ads.formats.a.b> list)
  {
    // Keeps the caller's list reference, so later changes to that list show through g().
    this.f = list;
  }
  
  public final void b(String value)
  {
    this.g = value;
  }
  
  public final void c(String value)
  {
    this.i = value;
  }
  
  public final void d(String value)
  {
    this.k = value;
  }
  
  public final void e(String value)
  {
    this.l = value;
  }
  
  public final String f()
  {
    return this.e;
  }
  
  public final List<com.google.android.gms.ads.formats.a.b> g()
  {
    return this.f;
  }
  
  public final String h()
  {
    return this.g;
  }
  
  public final com.google.android.gms.ads.formats.a.b i()
  {
    return this.h;
  }
  
  public final String j()
  {
    return this.i;
  }
  
  public final double k()
  {
    return this.j;
  }
  
  public final String l()
  {
    return this.k;
  }
  
  public final String m()
  {
    return this.l;
  }
  
  public final com.google.android.gms.ads.g n()
  {
    return this.m;
  }
}
