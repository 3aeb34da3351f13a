package app.data.sync;

// Suspension state of AppData.updateProduct
@g.h.j.a.e_2(
    f = "AppData.kt",
    l = 200,
    m = "updateProduct",
    c = "com.zenmevex.homegardeningapp.tasks.AppData"
)
public final class UpdateProductContinuation extends g.h.j.a.c_2 {
  public Object result;

  public int state;

  public Object productDao;

  public Object product;

  public final AppData appData;

  public UpdateProductContinuation(AppData appData,
      g.h.d_2<? super UpdateProductContinuation> completion) {
    super((g.h.d_2) completion);
    this.appData = appData;
  }

  @Override
  public final Object i(Object $result) {
    // Keeps the resumed value, so updateProduct can read it when re-entered.
    this.result = $result;
    // Sets the sign bit and keeps the low bits; state 1 becomes 0x80000001.
    this.state |= Integer.MIN_VALUE;
    return this.appData.updateProduct(null, null, this);
  }
}
