/*
 * Extends f with seven values. Each is stored by a setter and read back by a getter of a different
 * name: a(String) feeds f(), a(List) feeds g(), b feeds h(), the a overload taking the formats
 * type feeds i(), c feeds j(), d feeds k() and the a overload taking the ads type feeds l().
 * Unlike g it has no numeric value.
 */
package com.google.android.gms.ads.mediation;

import java.util.List;

public class h
  extends f
{
  private String e;
  private List<com.google.android.gms.ads.formats.a.b> f;
  private String g;
  private com.google.android.gms.ads.formats.a.b h;
  private String i;
  private String j;
  private com.google.android.gms.ads.g k;
  
  public final void a(com.google.android.gms.ads.formats.a.b value)
  {
    this.h = value;
  }
  
  public final void a(com.google.android.gms.ads.g value)
  {
    this.k = value;
  }
  
  public final void a(String value)
  {
    this.e = value;
  }
  
  public final void a(List<com.google.android.gms.ads.formats.a.b> list)
  {
    // Stores the list by reference, not a copy.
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
    this.j = value;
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
  
  public final String k()
  {
    return this.j;
  }
  
  public final com.google.android.gms.ads.g l()
  {
    return this.k;
  }
}
