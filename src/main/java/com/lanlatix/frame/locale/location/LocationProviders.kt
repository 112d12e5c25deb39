package com.lanlatix.frame.locale.location

import app.frame.core.locale.location.LocationProvider
import app.frame.core.locale.location.config.LocationConfig

/** A location provider for [config] (the module's [LocationManager]); attach it to an activity before asking. */
fun createLocationProvider(config: LocationConfig): LocationProvider = LocationManager(config)
