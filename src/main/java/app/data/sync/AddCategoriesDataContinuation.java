/*
 * Holds the paused state of AppData.addCategoriesData: the DAO, the category lists and the loop
 * counters stay in these fields while the call waits, and invokeSuspend resumes the call by
 * invoking it again with this object.
 */
package app.data.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of AppData.addCategoriesData
@DebugMetadata(
    f = "AppData.kt",
    l = 37,
    m = "addCategoriesData",
    c = "com.zenmevex.homegardeningapp.tasks.AppData"
)
public final class AddCategoriesDataContinuation extends ContinuationImpl {
  public Object result;

  public int state;

  public Object categoryDao;

  public Object categoryList;

  public int count;

  public int index;

  public Object categories;

  public final AppData appData;

  public AddCategoriesDataContinuation(AppData appData,
      Continuation<? super AddCategoriesDataContinuation> completion) {
    super((Continuation) completion);
    this.appData = appData;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Setting the sign bit marks the next call as a resumption, not a fresh start, and the OR
    // leaves the saved step in the lower bits.
    this.state |= Integer.MIN_VALUE;
    return this.appData.addCategoriesData(null, null, this);
  }
}
