package org.synebex.http;

import com.zenlavia.trust.data.PlugDownloadState;

import java.util.HashSet;
import java.util.Set;

public class DownloadStateRegistry
{
  private static DownloadStateRegistry instance;
  private Set<PlugDownloadState> states = new HashSet<>();

  public static DownloadStateRegistry getInstance()
  {
    if (instance == null)
      synchronized (DownloadStateRegistry.class)
      {
        if (instance == null)
          instance = new DownloadStateRegistry();
      }
    return instance;
  }

  public PlugDownloadState findByUrl(String url)
  {
    if (url != null)
    {
      for (PlugDownloadState state : this.states)
        if (url.equals(state.getUrl()))
          return state;
    }
    return null;
  }

  public void addState(PlugDownloadState state)
  {
    this.states.add(state);
  }

  public Set<PlugDownloadState> getStates()
  {
    return this.states;
  }
}
