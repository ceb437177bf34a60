package in.gov.dravevik.suvidha.admin.utils;

/**
 * The client the turnout screens call: RetroA's, whose static getClient it inherits.
 */
public class RetroT extends RetroA {
}
