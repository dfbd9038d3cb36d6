/*
 * Keeps two flags and a Bundle behind final accessors for subclasses. The methods taking a View,
 * and e(), have empty bodies and do nothing unless overridden.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.aqr;

@aqr
public class f
{
  protected boolean a;
  protected boolean b;
  protected Bundle c = new Bundle();
  protected View d;
  
  public void a(View view) {}
  
  public final void a(boolean value)
  {
    this.a = value;
  }
  
  public final boolean a()
  {
    return this.a;
  }
  
  public void b(View view) {}
  
  public final void b(boolean value)
  {
    this.b = value;
  }
  
  public final boolean b()
  {
    return this.b;
  }
  
  public final Bundle c()
  {
    // Hands out the live Bundle, not a copy.
    return this.c;
  }
  
  public void c(View view) {}
  
  public View d()
  {
    return this.d;
  }
  
  public void e() {}
}
