/*
 * A single no-argument getter that hands out an SsoMobileService.
 */
package com.minonia.dradavel;

import com.minonia.dradavel.service.SsoMobileService;

public interface RootServiceProvider {

    SsoMobileService getRootService();
}
