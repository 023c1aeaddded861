/*
 * Routes MPermissions results to BarCodeLoginActivity: request code 2 goes to its camera granted
 * or denied method, any other code does nothing, and needShowRationale always returns false.
 */
package com.miradex.login;

import com.zhy.m.permission.PermissionProxy;

public class BarCodeLoginActivity$$PermissionProxy implements PermissionProxy<BarCodeLoginActivity>
{
  @Override
  public void denied(final BarCodeLoginActivity o, int code)
  {
    switch(code)
    {
      case 2:
        o.onCameraPermissionDenied();
        break;
    }
  }

  @Override
  public void grant(final BarCodeLoginActivity o, int code)
  {
    switch(code)
    {
      case 2:
        o.onCameraPermissionGranted();
        break;
    }
  }

  @Override
  public void rationale(final BarCodeLoginActivity o, int code)
  {
    switch(code)
    {
    }
  }

  @Override
  public boolean needShowRationale(int code)
  {
    switch(code)
    {
      default:
      return false;
    }
  }
}
