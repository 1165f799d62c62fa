/*
 * Empty marker interface extended by view contracts such as IntegrateCheckContract.View.
 */
package com.anythink.debug.contract.base

interface IBaseView
