/*
 * Keeps the paused state of AppData.addPlantsData: the DAO, the plant and product lists and the
 * loop counters survive in these fields during a suspension, and invokeSuspend re-enters the
 * method with this object once the awaited result arrives.
 */
package app.data.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspension state of AppData.addPlantsData
@DebugMetadata(
    f = "AppData.kt",
    l = {110, 118},
    m = "addPlantsData",
    c = "com.zenmevex.homegardeningapp.tasks.AppData"
)
public final class AddPlantsDataContinuation extends ContinuationImpl {
  public Object result;

  public int state;

  public Object plantDao;

  public Object plantList;

  public Object productList;

  public int count;

  public int index;

  public Object plants;

  public final AppData appData;

  public AddPlantsDataContinuation(AppData appData,
      Continuation<? super AddPlantsDataContinuation> completion) {
    super((Continuation) completion);
    this.appData = appData;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // OR-ing in Integer.MIN_VALUE flags the re-entry as a resume while keeping the saved step in
    // the low bits.
    this.state |= Integer.MIN_VALUE;
    return this.appData.addPlantsData(null, null, null, this);
  }
}
