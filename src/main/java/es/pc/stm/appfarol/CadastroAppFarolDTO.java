/*
 * Shared view of every listed record: listar keeps one per idCadastro, sorted by nrInscricao.
 */
package es.pc.stm.appfarol;

public interface CadastroAppFarolDTO {

	Integer getIdCadastro();

	Integer getNrInscricao();
}
