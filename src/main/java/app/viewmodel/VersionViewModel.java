/*
 * Exposes stored version records to the UI. The constructor fetches the version DAO from the
 * shared database, builds a VersionRepository around it and converts that repository's Flow into
 * the versions LiveData.
 */
package app.viewmodel;


import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import android.app.Application;

import androidx.lifecycle.LiveData;

import app.api.VersionDataSource;
import app.model.Version;

import e.i.a.repository.VersionRepository;

import com.zenmevex.homegardeningapp.database.MyDatabase;

import java.util.List;

public final class VersionViewModel extends AndroidViewModel {
  public final VersionRepository repository;

  /**
   * Assigned once; the LiveData collects the repository Flow only while someone observes it, and
   * stops a short while after the last observer leaves.
   */
  public final LiveData<List<Version>> versions;

  public VersionViewModel(Application application) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
    MyDatabase database = MyDatabase.getDatabase(application);
    VersionDataSource versionDao = database.versionDao();
    this.repository = new VersionRepository(versionDao);
    // Flow to LiveData with the default context and timeout
    this.versions = FlowLiveDataConversions.asLiveData(repository.versions);
  }
}
