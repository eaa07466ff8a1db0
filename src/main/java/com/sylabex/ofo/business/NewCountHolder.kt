/*
 * Wraps a single NewCountBean in a read-only property and adds no behaviour.
 */
package com.sylabex.ofo.business

import com.sylabex.ofo.business.login.entity.NewCountBean

class NewCountHolder(val newCountBean: NewCountBean)
