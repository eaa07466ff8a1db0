package app.nullability

import java.util.EnumMap

/**
 * 保存默认空安全修饰符集合
 */
class DefaultQualifiers(
    @JvmField val defaultQualifiers: EnumMap<BaseMatchFragment, QualifierValue>
)
