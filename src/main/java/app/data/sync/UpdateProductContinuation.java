/*
 * Keeps the paused state of AppData.updateProduct, namely the DAO and the product, while the call
 * waits; invokeSuspend resumes the call by invoking updateProduct again with this object.
 */
package app.data.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of AppData.updateProduct
@DebugMetadata(
    f = "AppData.kt",
    l = 200,
    m = "updateProduct",
    c = "com.zenmevex.homegardeningapp.tasks.AppData"
)
public final class UpdateProductContinuation extends ContinuationImpl {
  public Object result;

  public int state;

  public Object productDao;

  public Object product;

  public final AppData appData;

  public UpdateProductContinuation(AppData appData,
      Continuation<? super UpdateProductContinuation> completion) {
    super((Continuation) completion);
    this.appData = appData;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // The sign bit set here marks the next call as a resume, and the saved step stays in the lower
    // bits.
    this.state |= Integer.MIN_VALUE;
    return this.appData.updateProduct(null, null, this);
  }
}
