/*
 * Holds four optional byte arrays numbered 1 to 4. a() adds a vd.b term per non-null array to
 * super's total, a(vc) fills arrays from input, and a(vd) writes non-null arrays before super's
 * part. Null arrays are skipped in both a() and a(vd), so the two stay in step.
 */
package com.google.android.gms.internal;

public final class ll
  extends vf<ll>
{
  public byte[] a = null;
  public byte[] b = null;
  public byte[] c = null;
  public byte[] d = null;
  
  public ll()
  {
    this.S = -1;
  }
  
  @Override
  protected final int a()
  {
    int i = super.a();
    if (this.a != null) {
      i += vd.b(1, this.a);
    }
    if (this.b != null) {
      i += vd.b(2, this.b);
    }
    if (this.c != null) {
      i += vd.b(3, this.c);
    }
    if (this.d != null) {
      i += vd.b(4, this.d);
    }
    return i;
  }
  
  @Override
  public final vl a(vc input)
  {
    for (;;)
    {
      int i = input.a();
      // The case values 10, 18, 26 and 34 equal 8n+2 for the field numbers 1 to 4 used by the
      // writer. A tag super cannot handle falls through to case 0 and ends parsing.
      switch (i)
      {
      default: 
        if (super.a(input, i)) {
          continue;
        }
      case 0: 
        return this;
      case 10: 
        this.a = input.f();
        break;
      case 18: 
        this.b = input.f();
        break;
      case 26: 
        this.c = input.f();
        break;
      case 34: 
        this.d = input.f();
      }
    }
  }
  
  @Override
  public final void a(vd output)
    throws ve
  {
    if (this.a != null) {
      output.a(1, this.a);
    }
    if (this.b != null) {
      output.a(2, this.b);
    }
    if (this.c != null) {
      output.a(3, this.c);
    }
    if (this.d != null) {
      output.a(4, this.d);
    }
    super.a(output);
  }
}
