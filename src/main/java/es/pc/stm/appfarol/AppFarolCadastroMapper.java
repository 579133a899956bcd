/*
 * Converts the four STM registration models into the flat DTOs returned by the app Farol listings,
 * with one static method per type. Each method copies the type enum's name, the id, the
 * inscription number and the situation, then adds the fields specific to that type. The private
 * constructor keeps the class from being instantiated.
 */
package es.pc.stm.appfarol;

import es.model.stm.model.StmAutonomoModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;

public final class AppFarolCadastroMapper {

	private AppFarolCadastroMapper() {
	}

	public static ImovelUrbanoAppFarolDTO imovelUrbano(StmImovelUrbanoModel imovel) {
		ImovelUrbanoAppFarolDTO dto = new ImovelUrbanoAppFarolDTO();
		// getTpCadastroStm must not be null, or name() throws NullPointerException. The same holds
		// in the other three methods.
		dto.setTpCadastro(imovel.getTpCadastroStm().name());
		dto.setIdCadastro(imovel.getId());
		dto.setNrInscricao(imovel.getNrInscricao());
		// The indicação fiscal is the six location parts joined with dots, so parts 1 to 6 give
		// "1.2.3.4.5.6". String.join writes a null part as the text "null".
		dto.setNrIndicacaoFiscal(String.join(".", imovel.getDistrito(), imovel.getZona(), imovel.getSetor(),
				imovel.getQuadra(), imovel.getLote(), imovel.getUnidade()));
		dto.setEnderecoCompleto(imovel.getEndereco());
		dto.setSituacaoAtual(imovel.getSituacao());
		return dto;
	}

	public static ImovelRuralAppFarolDTO imovelRural(StmImovelRuralModel imovel) {
		ImovelRuralAppFarolDTO dto = new ImovelRuralAppFarolDTO();
		dto.setTpCadastro(imovel.getTpCadastroStm().name());
		dto.setIdCadastro(imovel.getId());
		dto.setNrInscricao(imovel.getNrInscricao());
		dto.setNomePropriedade(imovel.getNomePropriedade());
		dto.setCcirIncra(imovel.getCcirIncra());
		dto.setArea(imovel.getArea());
		dto.setTipoArea(imovel.getTipoArea());
		dto.setSituacaoAtual(imovel.getSituacao());
		return dto;
	}

	public static EmpresaAppFarolDTO empresa(StmEmpresaModel empresa) {
		EmpresaAppFarolDTO dto = new EmpresaAppFarolDTO();
		dto.setTpCadastro(empresa.getTpCadastroStm().name());
		dto.setIdCadastro(empresa.getId());
		dto.setNrInscricao(empresa.getNrInscricao());
		// For companies, the document number becomes cnpj and the registration name becomes
		// razaoSocial. autonomo below maps the same two getters to cpf and nome.
		dto.setCnpj(empresa.getNrDocumento());
		dto.setRazaoSocial(empresa.getNmCadastro());
		dto.setSituacaoAtual(empresa.getSituacao());
		return dto;
	}

	public static AutonomoAppFarolDTO autonomo(StmAutonomoModel autonomo) {
		AutonomoAppFarolDTO dto = new AutonomoAppFarolDTO();
		dto.setTpCadastro(autonomo.getTpCadastroStm().name());
		dto.setIdCadastro(autonomo.getId());
		dto.setNrInscricao(autonomo.getNrInscricao());
		dto.setCpf(autonomo.getNrDocumento());
		dto.setNome(autonomo.getNmCadastro());
		dto.setSituacaoAtual(autonomo.getSituacao());
		return dto;
	}
}
