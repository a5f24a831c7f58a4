/*
 * Adapts a DirClickListener to IGetString, resolving each resource id through that listener's
 * activity at call time.
 */
package com.teltator.filemanager.file;

import com.teltator.filemanager.i.IGetString;

final class DirClickStringGetter
  implements IGetString
{
  final DirClickListener listener;

  DirClickStringGetter(DirClickListener paramDirClickListener)
  {
    this.listener = paramDirClickListener;
  }

  @Override
  public final String getString(int paramInt)
  {
    return this.listener.activity.getString(paramInt);
  }
}
