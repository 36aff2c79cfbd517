package unnamed

/**
 * The engine of the block editor that BlockEditText binds to. BlockEditText only names the type
 * (its setEngine throws before keeping one), so the engine has no members yet.
 */
class BlockEngine
