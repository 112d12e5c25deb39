/*
 * Receives notice of an installed package version, and lists of offline packages to update.
 */
package com.lanlatix.frame.cynerix.install

import app.cynerix.manifest.OfflinePackage

interface OfflineH5Installer {

    fun onPackageInstalled(packageId: String, version: String)

    fun updateOfflinePackages(updatePackages: List<OfflinePackage>)

}
